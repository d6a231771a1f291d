/*
 * Supplies the Google advertising ID as this app's TokenProvider token and starts the Google
 * Mobile Ads SDK when initialize receives the application.
 */
package advertising

import android.content.Context
import app.ads.TokenProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import pl.obsalix.czateria.CzateriaApplication

object AdvertisingHelper : TokenProvider {
    override fun getToken(ctx: Context): String? {
        return AdvertisingIdClient.getAdvertisingIdInfo(ctx).id
    }

    override fun initialize(application: CzateriaApplication) {
        MobileAds.initialize(application)
    }
}
