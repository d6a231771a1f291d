/*
 * Wraps a Google or Huawei MapStyleOptions so map styling can cross parcels, writing and reading
 * through the library chosen by ImplementationSelector.currentImplementation at each call. The
 * wrapped object must match that selection, or the casts throw ClassCastException.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import com.google.android.gms.maps.model.MapStyleOptions as GMSMapStyleOptions
import com.huawei.hms.maps.model.MapStyleOptions as HMSMapStyleOptions

class MapStyleOptions : i2_2, Parcelable {

    constructor(delegate: Any) : super(delegate)

    /**
     * Unchecked cast: reading this while GMS is selected throws ClassCastException.
     */
    val huaweiOptions
        get() = m as HMSMapStyleOptions

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when(ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> (m as GMSMapStyleOptions).writeToParcel(dest, flags)
            AdImplementation.HMS -> writeToParcelHms(dest, flags)
        }
    }

    private fun writeToParcelHms(dest: Parcel, flags: Int) = huaweiOptions.writeToParcel(dest, flags)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapStyleOptions> = object : Parcelable.Creator<MapStyleOptions> {

            // The reader comes from the current selection, not from the parcel, so options written
            // under HMS have to be read while HMS is still selected; the result is wrapped again
            // in this class.
            override fun createFromParcel(parcel: Parcel): MapStyleOptions {
                return when (ImplementationSelector.currentImplementation) {
                    AdImplementation.GMS -> MapStyleOptions(GMSMapStyleOptions.CREATOR.createFromParcel(parcel))
                    AdImplementation.HMS -> createFromHuaweiParcel(parcel)
                }
            }

            private fun createFromHuaweiParcel(parcel: Parcel): MapStyleOptions =
                MapStyleOptions(HMSMapStyleOptions.CREATOR.createFromParcel(parcel))

            // Slots start as null and are filled by the Parcelable machinery.
            override fun newArray(size: Int): Array<MapStyleOptions?> = arrayOfNulls(size)
        }

    }
}
