/*
 * Wraps a response status and code around RawData, parcels RawData inline after them, and lets
 * callers pick either the accepted or the refused consent list.
 */
package pl.obsalix.rodo.tcf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class TcfConsentData (
    @c_2("status") val status: String,
    @c_2("code") val code: Int,
    @c_2("data") val rawData: RawData
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(code)
        // Written inline with no marker, so createFromParcel must read RawData right after code.
        rawData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * true returns consentYes and false returns consentNo; the list returned is the one held in
     * rawData, not a copy.
     */
    fun getConsentItems(consent: Boolean): List<ConsentItem> = if (consent) rawData.consentYes else rawData.consentNo

    companion object CREATOR : Parcelable.Creator<TcfConsentData> {
        override fun createFromParcel(parcel: Parcel): TcfConsentData {
            return TcfConsentData(
                parcel.readString()!!,
                parcel.readInt(),
                RawData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TcfConsentData?> {
            return arrayOfNulls(size)
        }
    }

}
