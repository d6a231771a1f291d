/*
 * Wraps either a Google or a Huawei map MarkerOptions and makes the wrapper Parcelable by passing
 * each parcel read and write to that library's own CREATOR or writeToParcel.
 * MobileServicesBridge.currentImplementation chooses the branch again on every call. A parcel must
 * therefore be read back while the same implementation is selected as when it was written.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import tn.createForImplementation

class MarkerOptions: i2_2, Parcelable {

    /**
     * Naming the companion CREATOR gives Java callers a static CREATOR field, the form that
     * Android's Parcelable lookup reads.
     */
    companion object CREATOR : Parcelable.Creator<MarkerOptions> {

        override fun createFromParcel(parcel: Parcel) = when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> MarkerOptions(com.google.android.gms.maps.model.MarkerOptions.CREATOR.createFromParcel(parcel))
            AdImplementation.HMS -> createHuaweiFromParcel(parcel)
        }

        private fun createHuaweiFromParcel(parcel: Parcel): MarkerOptions =
            MarkerOptions(com.huawei.hms.maps.model.MarkerOptions.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<MarkerOptions>(size)
    }

    // The delegate is built for the map service selected at runtime.
    constructor() : super(createForImplementation({ com.google.android.gms.maps.model.MarkerOptions() }, { com.huawei.hms.maps.model.MarkerOptions() }))

    /**
     * Accepts Any, so nothing is checked here; a wrong type shows up only later, in the casts in
     * writeToParcel and getHuaweiOptions.
     */
    constructor(delegate: Any) : super(delegate)

    /**
     * Throws ClassCastException unless m is a Huawei MarkerOptions, so it fits only the HMS path.
     */
    fun getHuaweiOptions(): com.huawei.hms.maps.model.MarkerOptions = m as com.huawei.hms.maps.model.MarkerOptions

    override fun writeToParcel(parcel: Parcel, flags: Int) = when (ImplementationSelector.currentImplementation) {
        AdImplementation.GMS -> (m as com.google.android.gms.maps.model.MarkerOptions).writeToParcel(parcel, flags)
        AdImplementation.HMS -> getHuaweiOptions().writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

}
