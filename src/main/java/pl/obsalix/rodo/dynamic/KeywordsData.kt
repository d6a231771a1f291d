/*
 * Holds four company text fields read by Gson and parcels them as four strings in declaration
 * order.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class KeywordsData (
    @c_2("companyName") val companyName: String,
    @c_2("companyAddress") val companyAddress: String,
    @c_2("companyKrs") val companyKrs: String,
    @c_2("companyNip") val companyNip: String
): Parcelable {

    /**
     * All four slots are strings, so changing the order on only one side would not fail; it would
     * swap values on read, for example putting the name into companyAddress.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(companyAddress)
        parcel.writeString(companyKrs)
        parcel.writeString(companyNip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeywordsData> {
        override fun createFromParcel(parcel: Parcel): KeywordsData {
            // Each readString()!! throws a NullPointerException if its slot holds null, so none of
            // the four fields can come back null.
            return KeywordsData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KeywordsData?> {
            return arrayOfNulls(size)
        }
    }
}
