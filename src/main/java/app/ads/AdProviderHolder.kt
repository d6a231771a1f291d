package app.ads

import adservices.AdImplementation
import adservices.ImplementationSelector
import advertising.AdvertisingHelper
import huawei.HuaweiAdvertisingHelper

object AdProviderHolder {
    @JvmField
    val provider: TokenProvider = when (ImplementationSelector.currentImplementation) {
        AdImplementation.GMS -> {
            AdvertisingHelper.INSTANCE
        }
        AdImplementation.HMS -> {
            HuaweiAdvertisingHelper.INSTANCE
        }
    }

}
