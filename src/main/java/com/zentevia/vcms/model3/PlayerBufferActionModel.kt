/*
 * Records a player action that adds a non-null bandwidth integer to the shared LogAction fields,
 * mapped for Gson and passed through an Android Parcel. The parcel holds the type, the action
 * second, a presence flag with an optional current second, then bandwidth.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayerBufferActionModel(
    @field:SerializedName("actionType")
    override var actionType: String,
    @field:SerializedName("actionSecond")
    override var actionSecond: Int,
    @field:SerializedName("currentSecond")
    override var currentSecond: Int?,
    @field:SerializedName("bandwidth")
    var bandwidth: Int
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
            // Bandwidth follows the variable-length currentSecond block, so a reader must consume
            // the flag before it can find this value.
            writeInt(bandwidth)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerBufferActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerBufferActionModel {
            // With currentSecond null the parcel holds type, second, 0, bandwidth; with 7 it holds
            // type, second, 1, 7, bandwidth.
            return PlayerBufferActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<PlayerBufferActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
