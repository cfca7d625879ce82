/*
 * Records a player action that carries an optional networkType string beside the shared LogAction
 * fields, mapped for Gson and passed through an Android Parcel. writeToParcel stores the type, the
 * action second, a presence flag with an optional current second, then networkType.
 * createFromParcel must read in that exact sequence, or every later field shifts.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayerNetworkActionModel(
    @field:SerializedName("actionType")
    override var actionType: String,
    @field:SerializedName("actionSecond")
    override var actionSecond: Int,
    @field:SerializedName("currentSecond")
    override var currentSecond: Int?,
    @field:SerializedName("networkType")
    var networkType: String?
) : LogAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(actionType)
            writeInt(actionSecond)
            // Presence flag precedes the optional value
            if (currentSecond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentSecond!!)
            }
            // Comes last, after the optional currentSecond, and is read by the final readString in
            // createFromParcel.
            writeString(networkType)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerNetworkActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerNetworkActionModel {
            // For currentSecond 30 and networkType null, the parcel holds type, second, 1, 30 and
            // a null string, which decodes back to 30 and null.
            return PlayerNetworkActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayerNetworkActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
