package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout is actionType, actionSecond, a presence flag with optional currentSecond,
 * audioLanguage, then bitrate. The writer and the Creator must keep this exact order.
 */
data class UserAudioActionModel(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?,
    @SerializedName("audioLanguage") var audioLanguage: String?,
    @SerializedName("bitrate") var bitrate: Int
) : LogAction() {
  /** describe the kinds of special objects contained in this Parcelable's marshaled representation */
  override fun describeContents(): Int {
    return 0
  }
  /** Flatten this object in to a Parcel. */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(actionType)
    out.writeInt(actionSecond)
    // The lambda runs before the outer writeInt. A non-null value writes 1, then the value, so 42
    // becomes [1, 42]. Null writes only [0].
    out.writeInt(currentSecond.let{
      if(it == null) {
        0
      } else {
        out.writeInt(1)
        it
      }
    })
    out.writeString(audioLanguage)
    out.writeInt(bitrate)
  }
  class Creator : Parcelable.Creator<UserAudioActionModel> {
    /** create a new instance of the Parcelable class, instantiating it from the given Parcel whose data had previously been written by Parcelable.writeToParcel() */
    override fun createFromParcel(parcel: Parcel): UserAudioActionModel {
      // Arguments are evaluated left to right, matching the write order. A flag of 0 yields null
      // without reading further. actionType is never written as null, so !! holds.
      return UserAudioActionModel(parcel.readString()!!, parcel.readInt(), parcel.readInt().let{ if(it == 0) null else parcel.readInt()}, parcel.readString(), parcel.readInt())
    }
    /** create a new array of the Parcelable class. */
    override fun newArray(size: Int): Array<UserAudioActionModel?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UserAudioActionModel> = Creator()
  }
}
