package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout is actionType, actionSecond, a presence flag with optional currentSecond, then
 * duration. The Creator reads in the same order.
 */
data class UserDurationActionModel(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?,
    @SerializedName("duration") var duration: Int
) : LogAction() {
  /** describe the kinds of special objects contained in this Parcelable's marshaled representation */
  override fun describeContents(): Int {
    return 0
  }
  /** Flatten this object in to a Parcel. */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(actionType)
    out.writeInt(actionSecond)
    // The inner writeInt(1) happens before the outer write of the value. A present 7 becomes [1,
    // 7], and null becomes the single [0].
    out.writeInt(currentSecond.let{
      if(it == null) {
        0
      } else {
        out.writeInt(1)
        it
      }
    })
    out.writeInt(duration)
  }
  class Creator : Parcelable.Creator<UserDurationActionModel> {
    /** create a new instance of the Parcelable class, instantiating it from the given Parcel whose data had previously been written by Parcelable.writeToParcel() */
    override fun createFromParcel(parcel: Parcel): UserDurationActionModel {
      // A flag of 0 means currentSecond was absent, so no second int is read. Any other flag
      // consumes the next int as the value.
      return UserDurationActionModel(parcel.readString()!!, parcel.readInt(), parcel.readInt().let{ if(it == 0) null else parcel.readInt()}, parcel.readInt())
    }
    /** create a new array of the Parcelable class. */
    override fun newArray(size: Int): Array<UserDurationActionModel?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UserDurationActionModel> = Creator()
  }
}
