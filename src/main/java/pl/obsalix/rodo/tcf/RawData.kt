/*
 * Holds an update marker and the lists of accepted and refused ConsentItem entries. Each list is
 * parcelled as a count followed by that many inline items.
 */
package pl.obsalix.rodo.tcf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class RawData(
    @c_2("updated") val updated: String,
    @c_2("consent_yes") val consentYes: ArrayList<ConsentItem>,
    @c_2("consent_no") val consentNo: ArrayList<ConsentItem>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updated)
        // The count must come before the items, because the reader uses it to know how many items
        // to take before the second list begins.
        parcel.writeInt(consentYes.size)
        consentYes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(consentNo.size)
        consentNo.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RawData> {
        override fun createFromParcel(parcel: Parcel): RawData {
            // Example: two accepted and no refused items are read as updated, 2, item, item, 0. A
            // count of 0 gives an empty list, and each count also sets the starting capacity of
            // its ArrayList.
            return RawData(
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<ConsentItem>(size).apply {
                        (0 until size).forEach { _ ->
                            add(ConsentItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<ConsentItem>(size).apply {
                        (0 until size).forEach { _ ->
                            add(ConsentItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RawData?> {
            return arrayOfNulls(size)
        }
    }
}
