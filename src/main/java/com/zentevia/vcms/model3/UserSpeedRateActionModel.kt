package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout is actionType, actionSecond, a presence flag with optional currentSecond, then
 * speedRate as a float. Reordering either side shifts every later read.
 */
data class UserSpeedRateActionModel(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?,
    @SerializedName("speedRate") var speedRate: Float
) : LogAction() {
  /** describe the kinds of special objects contained in this Parcelable's marshaled representation */
  override fun describeContents(): Int {
    return 0
  }
  /** Flatten this object in to a Parcel. */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(actionType)
    out.writeInt(actionSecond)
    // Null writes just 0. Otherwise 1 is written inside the lambda, then the outer call writes the
    // value, for example [1, 30].
    out.writeInt(currentSecond.let{
      if(it == null) {
        0
      } else {
        out.writeInt(1)
        it
      }
    })
    out.writeFloat(speedRate)
  }
  class Creator : Parcelable.Creator<UserSpeedRateActionModel> {
    /** create a new instance of the Parcelable class, instantiating it from the given Parcel whose data had previously been written by Parcelable.writeToParcel() */
    override fun createFromParcel(parcel: Parcel): UserSpeedRateActionModel {
      // The flag is read before currentSecond, so speedRate is read only after the optional int
      // has been consumed.
      return UserSpeedRateActionModel(parcel.readString()!!, parcel.readInt(), parcel.readInt().let{ if(it == 0) null else parcel.readInt()}, parcel.readFloat())
    }
    /** create a new array of the Parcelable class. */
    override fun newArray(size: Int): Array<UserSpeedRateActionModel?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UserSpeedRateActionModel> = Creator()
  }
}
