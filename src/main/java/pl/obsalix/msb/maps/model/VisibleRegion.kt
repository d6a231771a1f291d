/*
 * Wraps a Google or Huawei map VisibleRegion so it can cross a Parcel. Reads and writes both
 * switch on MobileServicesBridge.currentImplementation at the moment of the call, so the
 * implementation has to match on both sides. There is no empty constructor, so every instance
 * wraps an existing library object.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector

class VisibleRegion: i2_2, Parcelable {

    companion object CREATOR : Parcelable.Creator<VisibleRegion> {

        /**
         * Unlike the other wrappers, both branches build the wrapper inline.
         */
        override fun createFromParcel(parcel: Parcel) = when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> VisibleRegion(com.google.android.gms.maps.model.VisibleRegion.CREATOR.createFromParcel(parcel))
            AdImplementation.HMS -> VisibleRegion(com.huawei.hms.maps.model.VisibleRegion.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<VisibleRegion>(size)
    }

    constructor(delegate: Any) : super(delegate)

    /**
     * Throws ClassCastException unless m is a Huawei VisibleRegion.
     */
    fun getHuaweiRegion(): com.huawei.hms.maps.model.VisibleRegion = m as com.huawei.hms.maps.model.VisibleRegion

    /**
     * Zero means that no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = when (ImplementationSelector.currentImplementation) {
        AdImplementation.GMS -> (m as com.google.android.gms.maps.model.VisibleRegion).writeToParcel(parcel, flags)
        AdImplementation.HMS -> getHuaweiRegion().writeToParcel(parcel, flags)
    }
}
