/*
 * Picks the advertising token provider once, when the object is first initialized, from the
 * selected mobile services implementation: the Google helper for GMS and the Huawei helper for
 * HMS.
 */
package app.ads

import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import advertising.AdvertisingHelper
import huawei.HuaweiAdvertisingHelper

object AdProviderHolder {
    @JvmField
    val provider: TokenProvider = when (ImplementationSelector.currentImplementation) {
        AdImplementation.GMS -> {
            AdvertisingHelper
        }
        AdImplementation.HMS -> {
            HuaweiAdvertisingHelper.INSTANCE
        }
    }

}
