/*
 * Records one player action that Gson maps by SerializedName and Android passes through a Parcel.
 * writeToParcel writes the type, the action second, a presence int and then the current second
 * only when it is set. createFromParcel reads in that same order, so the two must change together.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayerActionModel(
    @field:SerializedName("actionType")
    override var actionType: String,
    @field:SerializedName("actionSecond")
    override var actionSecond: Int,
    @field:SerializedName("currentSecond")
    override var currentSecond: Int?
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
                // Reached only after the null check, but the property is a var, so it is not
                // smart-cast and needs the assertion.
                writeInt(currentSecond!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerActionModel {
            // Arguments are read left to right, matching write order: a currentSecond of 12 is
            // stored as 1 then 12 and read back as 12, while null is stored as 0 and yields null
            // without a further read.
            return PlayerActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayerActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
