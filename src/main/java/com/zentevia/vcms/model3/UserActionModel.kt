/*
 * Carries a plain user log action that has only the three fields from LogAction, serialized for
 * Gson and for Android Parcels. Its parcel layout is a string, an int, and then the currentSecond
 * marker with an optional value, and Creator reads them back in that order.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserActionModel constructor(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?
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
    }

    class Creator : Parcelable.Creator<UserActionModel> {
        override fun createFromParcel(parcel: Parcel): UserActionModel {
            return UserActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable machinery fills
         * when it reads typed arrays.
         */
        override fun newArray(size: Int): Array<UserActionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActionModel> = Creator()
    }
}
