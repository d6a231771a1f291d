package sdkversion

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/** Simple utility class for accessing SDK version. */
object SdkVersion {
    @JvmField
    val BASE_EXTENSION_VERSION: Int = 0

    object Extensions {
        fun requireExtension(extension: Int) {
            @Suppress("UNUSED_VARIABLE")
            val unused = SdkExtensions.getExtensionVersion(extension)
        }
    }

    /**
     * Returns if the device's pre-release codename is the same as or newer than the comparison
     * codename. Released builds ("REL") always return false. The case of the two codenames is
     * ignored.
     */
    @JvmStatic
    fun isCodenameAtLeast(codename: String): Boolean {
        val deviceCodename = Build.VERSION.CODENAME
        if (deviceCodename == "REL") {
            // A released build has no pre-release codename to compare.
            return false
        }
        val deviceCodenameVersion =
            deviceCodenameToVersion[deviceCodename.uppercase(Locale.ROOT)]
        val inputVersion =
            deviceCodenameToVersion[codename.uppercase(Locale.ROOT)]
        if (deviceCodenameVersion != null && inputVersion != null) {
            return deviceCodenameVersion >= inputVersion
        } else if (deviceCodenameVersion == null && inputVersion == null) {
            // Neither was present: compare alphabetically.
            return (deviceCodename.uppercase(Locale.ROOT)
                .compareTo(codename.uppercase(Locale.ROOT)) >= 0)
        } else {
            // Only one codename is known: true only when it is the device's.
            return deviceCodenameVersion != null
        }
    }

    /**
     * Returns if the device runs Android S (API 31) or newer, or an API 30 pre-release build
     * whose codename is at least "S".
     */
    @JvmStatic
    val isAtLeastS: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return true
            }
            if (Build.VERSION.SDK_INT < 30) {
                return false
            }
            return isCodenameAtLeast(S_CODENAME)
        }

    private const val S_CODENAME = "S"

    private val deviceCodenameToVersion: MutableMap<String, Int> =
        HashMap()

    init {
        deviceCodenameToVersion["BAKLAVA"] = 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Extensions.requireExtension(Build.VERSION_CODES.R)
            Extensions.requireExtension(Build.VERSION_CODES.S)
            Extensions.requireExtension(Build.VERSION_CODES.TIRAMISU)
            Extensions.requireExtension(SdkExtensions.AD_SERVICES)
        }
    }
}
