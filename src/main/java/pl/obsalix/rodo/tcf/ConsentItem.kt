package pl.obsalix.rodo.tcf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement as p_2
import com.google.gson.annotations.SerializedName as c_2

data class ConsentItem(
    @c_2("key") val key: String,
    @c_2("type") val type: String,
    @c_2("value") val value: p_2?
) : Parcelable {

    /**
     * writeValue stores a type tag before the value, including for null, so no separate presence
     * flag is needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentItem> {
        override fun createFromParcel(parcel: Parcel): ConsentItem {
            // The cast holds for parcels written by writeToParcel.
            return ConsentItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(ConsentItem::class.java.classLoader) as p_2?
            )
        }

        override fun newArray(size: Int): Array<ConsentItem?> {
            return arrayOfNulls(size)
        }
    }

}
