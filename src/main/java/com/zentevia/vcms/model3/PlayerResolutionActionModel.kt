/*
 * Carries one log action that also records resolution, bitrate and bandwidth, mapped to JSON names
 * through Gson and sent between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and Creator reads them back in that same order, so adding or moving a
 * field means changing both sides together.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayerResolutionActionModel constructor(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?,
    @SerializedName("resolution") var resolution: Int,
    @SerializedName("bitrate") var bitrate: Int,
    @SerializedName("bandwidth") var bandwidth: Int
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
        out.writeInt(resolution)
        out.writeInt(bitrate)
        out.writeInt(bandwidth)
    }

    class Creator : Parcelable.Creator<PlayerResolutionActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerResolutionActionModel {
            // The int after actionSecond is the presence marker, and one more int is read only
            // when it is nonzero. For example, a currentSecond of 0 is written as 1 then 0 and
            // read back as 0, while null is written as a single 0 and read back as null.
            return PlayerResolutionActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayerResolutionActionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerResolutionActionModel> = Creator()
    }
}
