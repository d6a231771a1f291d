/*
 * Wraps either a Google or a Huawei LatLng and routes equality, hashing, text and parceling to it,
 * choosing the library from ImplementationSelector.currentImplementation on every call. The
 * wrapped object must belong to the selected library, or the casts throw ClassCastException.
 * CREATOR reads through the selected library's own CREATOR and wraps the result.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import com.google.android.gms.maps.model.LatLng as GMSLatLng
import com.huawei.hms.maps.model.LatLng as HMSLatLng

class LatLng : i2_2, Parcelable {

    constructor(delegate: Any) : super(delegate)

    /**
     * Unchecked cast: reading this while GMS is selected throws ClassCastException.
     */
    val huaweiLatLng: HMSLatLng
        get() = m as HMSLatLng

    override fun equals(other: Any?): Boolean {
        // Only another LatLng can be equal, and both wrapped points are compared with the
        // library's own equals; for example, two GMS points with the same latitude and longitude
        // are equal.
        if (other !is LatLng) return false
        return when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> m as GMSLatLng == other.m as GMSLatLng
            AdImplementation.HMS -> huaweiLatLng == other.huaweiLatLng
        }
    }

    override fun hashCode(): Int {
        return when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> (m as GMSLatLng).hashCode()
            AdImplementation.HMS -> hashCodeHms()
        }
    }

    private fun hashCodeHms(): Int = huaweiLatLng.hashCode()

    override fun toString(): String {
        return when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> (m as GMSLatLng).toString()
            AdImplementation.HMS -> toStringHms()
        }
    }

    private fun toStringHms(): String = huaweiLatLng.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when(ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> (m as GMSLatLng).writeToParcel(dest, flags)
            AdImplementation.HMS -> writeToParcelHms(dest, flags)
        }
    }

    private fun writeToParcelHms(dest: Parcel, flags: Int) = huaweiLatLng.writeToParcel(dest, flags)

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {

            // Picks the reader from the current selection rather than from the parcel, so a parcel
            // has to be read under the same implementation that wrote it.
            override fun createFromParcel(parcel: Parcel): LatLng {
                return when (ImplementationSelector.currentImplementation) {
                    AdImplementation.GMS -> LatLng(GMSLatLng.CREATOR.createFromParcel(parcel))
                    AdImplementation.HMS -> createFromHuaweiParcel(parcel)
                }
            }

            private fun createFromHuaweiParcel(parcel: Parcel): LatLng =
                LatLng(HMSLatLng.CREATOR.createFromParcel(parcel))

            // Slots start as null and are filled by the Parcelable machinery.
            override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
        }

    }
}
