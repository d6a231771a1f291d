/*
 * Holds one consent entry's key, type and free-form JSON value, and parcels it as three strings.
 */
package pl.obsalix.rodo.tcf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement as p_2
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName as c_2

data class ConsentItem(
    @c_2("key") val key: String,
    @c_2("type") val type: String,
    @c_2("value") val value: p_2?
) : Parcelable {

    /**
     * The value is written as its JSON text (null for none), as a JsonElement can't be marshalled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(value?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentItem> {
        override fun createFromParcel(parcel: Parcel): ConsentItem {
            // A null slot gives a null value and any other text is parsed back. A JsonPrimitive 5
            // travels as the text 5, and a JSON null travels as the text null, so it comes back as
            // JsonNull rather than as Kotlin null.
            return ConsentItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()?.let { JsonParser.parseString(it) }
            )
        }

        override fun newArray(size: Int): Array<ConsentItem?> {
            return arrayOfNulls(size)
        }
    }

}
