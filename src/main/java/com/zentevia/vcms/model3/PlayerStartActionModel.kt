/*
 * Carries the log action for the start of playback, with HDCP info, speed rate, network type, and
 * audio and subtitle languages, mapped to JSON through Gson names and passed as a Parcelable. The
 * write side and the read side must keep the same field order and the same presence marker for
 * currentSecond.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayerStartActionModel constructor(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?,
    @SerializedName("hdcpInfo") var hdcpInfo: String?,
    @SerializedName("speedRate") var speedRate: Float,
    @SerializedName("networkType") var networkType: String?,
    @SerializedName("audioLanguage") var audioLanguage: String?,
    @SerializedName("subtitleLanguage") var subtitleLanguage: String?
) : LogAction(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionType)
        out.writeInt(actionSecond)
        // A present currentSecond is written as a 1 marker followed by its value; an absent one as a single 0
        out.writeInt(currentSecond?.run {
            out.writeInt(1)
            this
        } ?: 0)
        out.writeString(hdcpInfo)
        out.writeFloat(speedRate)
        out.writeString(networkType)
        out.writeString(audioLanguage)
        out.writeString(subtitleLanguage)
    }

    class Creator : Parcelable.Creator<PlayerStartActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerStartActionModel {
            // The nullable strings need no marker because Parcel's writeString and readString
            // carry null themselves. Only actionType is forced non-null, and it is typed as a
            // non-null String when written.
            return PlayerStartActionModel(parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PlayerStartActionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerStartActionModel> = Creator()
    }
}
