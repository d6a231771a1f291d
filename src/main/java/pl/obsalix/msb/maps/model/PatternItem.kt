/*
 * Wraps a Google or Huawei map PatternItem and makes it Parcelable. CREATOR and writeToParcel each
 * check MobileServicesBridge.currentImplementation and hand the parcel to the matching library
 * type. Instances come only from the delegate constructor or from CREATOR. A parcel written under
 * one implementation has to be read back under the same one.
 */
package pl.obsalix.msb.maps.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.i2_2
import com.google.android.gms.maps.model.PatternItem as GmsPatternItem
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector

class PatternItem: i2_2, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PatternItem> = object : Parcelable.Creator<PatternItem> {

            override fun createFromParcel(parcel: Parcel) = when (ImplementationSelector.currentImplementation) {
                AdImplementation.GMS -> PatternItem(GmsPatternItem.CREATOR.createFromParcel(parcel))
                AdImplementation.HMS -> createHuaweiFromParcel(parcel)
            }

            private fun createHuaweiFromParcel(parcel: Parcel): PatternItem =
                PatternItem(com.huawei.hms.maps.model.PatternItem.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<PatternItem>(size)
        }
    }

    constructor(delegate: Any) : super(delegate)

    /**
     * Throws ClassCastException unless m is a Huawei PatternItem, so it fits only the HMS path.
     */
    fun getHuaweiItem(): com.huawei.hms.maps.model.PatternItem = m as com.huawei.hms.maps.model.PatternItem

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = when (ImplementationSelector.currentImplementation) {
        AdImplementation.GMS -> (m as GmsPatternItem).writeToParcel(dest, flags)
        AdImplementation.HMS -> getHuaweiItem().writeToParcel(dest, flags)
    }

    /**
     * This class extends the Google PatternItem directly, and as an inner class it can be created
     * only through a PatternItem instance.
     */
    inner class GImpl protected constructor() : GmsPatternItem(0, null) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        override fun equals(other: Any?): Boolean {
            return PatternItem.Companion.equals(other)
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return PatternItem.Companion.toString()
        }
    }
}
