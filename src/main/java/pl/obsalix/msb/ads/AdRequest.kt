/*
 * Gives one builder API for platform ad requests. The wrapped instance is an HMS AdParam.Builder
 * or a GMS AdManagerAdRequest.Builder, and build turns it into an AdRequest holding the matching
 * request object, which AdInterstitial.load casts back.
 */
package pl.obsalix.msb.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.huawei.hms.ads.AdParam
import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.chooseForService
import timber.log.Timber

/**
 * This class will be help to manage GMS and HMS code for ad request
 */
class AdRequest(instance: Any?) : ServiceInstance(instance)
{
    class Builder(instance: Any?) : ServiceInstance(instance)
    {
        // First lambda is used on HMS, second on GMS
        constructor() : this(chooseForService(
                { AdParam.Builder() },
                { AdManagerAdRequest.Builder() }))

        fun addCustomTargeting(targeting: CustomTargeting): Builder
        {
            // Each call returns a new Builder wrapping the result. On GMS that is the same
            // underlying builder, so targeting accumulates across chained calls.
            return Builder(chooseForService(
                        {
                            Timber.d("HMS doesn't support custom targeting")
                            // On HMS the targeting is dropped and the unchanged builder is passed
                            // on.
                            instance
                        },
                        {
                            val adManagerBuilder: AdManagerAdRequest.Builder = instance as AdManagerAdRequest.Builder
                            adManagerBuilder.addCustomTargeting(targeting.key, targeting.value)
                        }
                    ))
        }

        fun build(): AdRequest
        {
            // Each branch casts instance back to the builder type made by the no-argument
            // constructor, so a Builder must be created on the service it is built on.
            return chooseForService(
                    {
                        val adParam: AdParam = (instance as AdParam.Builder).build()
                        AdRequest(adParam)
                    },
                    {
                        val adManagerRequest: AdManagerAdRequest = (instance as AdManagerAdRequest.Builder).build()
                        AdRequest(adManagerRequest)
                    }
            )
        }
    }
}
