/*
 * Holds the message version, url and timestamp together with a KeywordsData, as Gson fills them
 * from the msg-prefixed keys, and parcels all of it as one flat record.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class Data (
    @c_2("msgVersion") val version: Int,
    @c_2("msgUrl") val url: String,
    @c_2("msgTimestamp") val timestamp: Long,
    @c_2("keywords") val keywords: KeywordsData
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(url)
        parcel.writeLong(timestamp)
        // keywords is written inline, with no class name or null marker, so createFromParcel must
        // read it through KeywordsData.CREATOR at this exact point, right after the timestamp.
        keywords.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                KeywordsData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
