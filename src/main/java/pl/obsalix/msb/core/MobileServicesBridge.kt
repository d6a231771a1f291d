/*
 * Detects which mobile services stack the device offers and stores it in currentImplementation,
 * which the helpers in Utils read. initialize queries both availability APIs and picks GMS when
 * its code is usable, HMS otherwise, and GMS with a warning when neither is usable.
 */
package pl.obsalix.msb.core

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import timber.log.Timber

object MobileServicesBridge {

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, and so do isHms,
     * isGms and every helper that reads it.
     */
    lateinit var currentImplementation: Implementation

    val getCurrentImplementation
        get() = this.currentImplementation

    private fun checkVersionGms(context: Context) : Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    private fun checkVersionHms(context: Context) : Int =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)

    // <editor-fold defaultstate="collapsed" desc="Initialization">
    fun initialize(context: Context) {
        val gmsAvailability = checkVersionGms(context)
        val hmsAvailability = checkVersionHms(context)

        // Result codes 1 and 9 mean the services are missing or invalid
        currentImplementation = when {
            // GMS is checked first, so it wins when both stacks are present. For example, GMS code
            // 1 with HMS code 0 yields HMS.
            gmsAvailability !in listOf(1, 9) ->
                Implementation.GMS
            hmsAvailability !in listOf(1, 9) ->
                Implementation.HMS
            else -> {
                Timber.w("Mobile Services missing, GMS availability $gmsAvailability, HMS availability $hmsAvailability")
                Implementation.GMS
            }
        }
        Timber.e("Mobile Service Bridge (0.0.28): Initialized successfully with $currentImplementation")
    }
    // </editor-fold>

    fun isHms() = currentImplementation == Implementation.HMS
    fun isGms() = currentImplementation == Implementation.GMS

}
