/*
 * Wraps a Google or Huawei LatLngBounds and supports parceling through it, choosing the library
 * from ImplementationSelector.currentImplementation on each call. The wrapped object must match
 * the selected library, or the casts throw ClassCastException.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import com.google.android.gms.maps.model.LatLngBounds as GMSLatLngBounds
import com.huawei.hms.maps.model.LatLngBounds as HMSLatLngBounds

class LatLngBounds : i2_2, Parcelable {

    constructor(delegate: Any) : super(delegate)

    /**
     * Unchecked cast: reading this while GMS is selected throws ClassCastException.
     */
    val huaweiBounds
        get() = m as HMSLatLngBounds

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when(ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> (m as GMSLatLngBounds).writeToParcel(dest, flags)
            AdImplementation.HMS -> writeToParcelHms(dest, flags)
        }
    }

    private fun writeToParcelHms(dest: Parcel, flags: Int) = huaweiBounds.writeToParcel(dest, flags)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngBounds> = object : Parcelable.Creator<LatLngBounds> {

            // The reader comes from the current selection, not from the parcel, so bounds written
            // under GMS have to be read while GMS is still selected.
            override fun createFromParcel(parcel: Parcel): LatLngBounds {
                return when (ImplementationSelector.currentImplementation) {
                    AdImplementation.GMS -> LatLngBounds(GMSLatLngBounds.CREATOR.createFromParcel(parcel))
                    AdImplementation.HMS -> createFromHuaweiParcel(parcel)
                }
            }

            private fun createFromHuaweiParcel(parcel: Parcel): LatLngBounds =
                LatLngBounds(HMSLatLngBounds.CREATOR.createFromParcel(parcel))

            // Slots start as null and are filled by the Parcelable machinery.
            override fun newArray(size: Int): Array<LatLngBounds?> = arrayOfNulls(size)
        }

    }
}
