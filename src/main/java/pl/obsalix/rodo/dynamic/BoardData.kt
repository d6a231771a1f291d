/*
 * Holds a board entry's version, timestamp and url, which Gson fills from the JSON keys named in
 * the c_2 annotations, and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must agree on slot order, which is version, url, timestamp rather than the
 * order the constructor declares.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class BoardData(
    @c_2("version") val version: Int,
    @c_2("timestamp") val timestamp: Long,
    @c_2("url") val url: String
) : Parcelable {

    // Hash and text follow the field order: version, url, timestamp.
    override fun hashCode(): Int {
        // Example: version 2 and timestamp 5 give (2 * 31 + url.hashCode()) * 31 + 5, because a
        // small non-negative Long hashes to its own value; Int overflow wraps without error.
        var result = version * 31 + url.hashCode()
        result = result * 31 + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoardData(version=$version, url=$url, timestamp=$timestamp)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(url)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardData> {
        override fun createFromParcel(parcel: Parcel): BoardData {
            // Kotlin evaluates named arguments in the order written at the call, so these reads
            // follow the write order; readString()!! throws if the url slot holds null.
            return BoardData(
                version = parcel.readInt(),
                url = parcel.readString()!!,
                timestamp = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BoardData?> {
            return arrayOfNulls(size)
        }
    }
}
