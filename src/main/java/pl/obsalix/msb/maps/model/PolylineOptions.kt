/*
 * Wraps a Google or Huawei map PolylineOptions and makes the wrapper Parcelable. Each parcel read
 * or write goes to the matching library's CREATOR or writeToParcel, picked from
 * MobileServicesBridge.currentImplementation at the moment of the call. The two sides stay
 * compatible only while the selected implementation stays the same between writing and reading.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import tn.createForImplementation

class PolylineOptions: i2_2, Parcelable {

    companion object CREATOR : Parcelable.Creator<PolylineOptions> {

        override fun createFromParcel(parcel: Parcel) = when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> PolylineOptions(com.google.android.gms.maps.model.PolylineOptions.CREATOR.createFromParcel(parcel))
            AdImplementation.HMS -> createHuaweiFromParcel(parcel)
        }

        private fun createHuaweiFromParcel(parcel: Parcel): PolylineOptions =
            PolylineOptions(com.huawei.hms.maps.model.PolylineOptions.CREATOR.createFromParcel(parcel))

        /**
         * Follows the Parcelable.Creator contract: it returns an array of the given size whose
         * slots are null until the caller fills them.
         */
        override fun newArray(size: Int): Array<PolylineOptions?> = arrayOfNulls(size)
    }

    // The delegate is built for the map service selected at runtime.
    constructor() : super(createForImplementation({ com.google.android.gms.maps.model.PolylineOptions() }, { com.huawei.hms.maps.model.PolylineOptions() }))

    /**
     * Accepts Any without a check, so a wrong delegate type fails only later, in writeToParcel or
     * getHuaweiOptions.
     */
    constructor(delegate: Any) : super(delegate)

    /**
     * Throws ClassCastException unless m is a Huawei PolylineOptions.
     */
    fun getHuaweiOptions(): com.huawei.hms.maps.model.PolylineOptions = m as com.huawei.hms.maps.model.PolylineOptions

    override fun writeToParcel(parcel: Parcel, flags: Int) = when (ImplementationSelector.currentImplementation) {
        AdImplementation.GMS -> (m as com.google.android.gms.maps.model.PolylineOptions).writeToParcel(parcel, flags)
        AdImplementation.HMS -> getHuaweiOptions().writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

}
