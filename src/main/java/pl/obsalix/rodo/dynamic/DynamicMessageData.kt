/*
 * Wraps a response status and code around a Data payload, and parcels the payload's fields inline
 * after those two values. toBoardData cuts the payload down to the version, timestamp and url kept
 * as a BoardData.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class DynamicMessageData (
    @c_2("status") val status: String,
    @c_2("code") val code: Int,
    @c_2("data") val data: Data
) : Parcelable {

    /**
     * status, code and keywords are dropped here; the arguments are positional and follow
     * BoardData's declared order of version, timestamp, url.
     */
    fun toBoardData(): BoardData {
        return BoardData(
            data.version,
            data.timestamp,
            data.url
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(code)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicMessageData> {
        override fun createFromParcel(parcel: Parcel): DynamicMessageData {
            return DynamicMessageData(
                parcel.readString()!!,
                parcel.readInt(),
                Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DynamicMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
