/*
 * Builds an HMS AdParam from the AdParam.Builder held by an AdParamBuilder and wraps the result in
 * a new AdParamHolder.
 */
package app.ads

import com.google.android.gms.internal.measurement.i2_2
import com.huawei.hms.ads.AdParam

class AdParamHolder(any: Any?) : i2_2(any) {
    class AdParamBuilder(any: Any?) : i2_2(any) {
        companion object {
            @JvmStatic
            fun newBuilder(): Any {
                return AdParam.Builder()
            }

            @JvmStatic
            fun build2(adParamBuilder: AdParamBuilder): AdParamHolder {
                // Throws ClassCastException if m holds anything other than an AdParam.Builder.
                val param: AdParam = (adParamBuilder.m as AdParam.Builder).build()
                return AdParamHolder(param)
            }
        }
    }
}
