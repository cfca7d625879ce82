package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout is actionType, actionSecond, a presence flag with optional currentSecond, then a
 * nullable subtitleLanguage.
 */
data class UserSubtitleActionModel(
    @SerializedName("actionType") override var actionType: String,
    @SerializedName("actionSecond") override var actionSecond: Int,
    @SerializedName("currentSecond") override var currentSecond: Int?,
    @SerializedName("subtitleLanguage") var subtitleLanguage: String?
) : LogAction() {
  /** describe the kinds of special objects contained in this Parcelable's marshaled representation */
  override fun describeContents(): Int {
    return 0
  }
  /** Flatten this object in to a Parcel. */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(actionType)
    out.writeInt(actionSecond)
    // The flag goes first because the lambda body runs before the outer write. Present 5 becomes
    // [1, 5], and null becomes [0].
    out.writeInt(currentSecond.let{
      if(it == null) {
        0
      } else {
        out.writeInt(1)
        it
      }
    })
    out.writeString(subtitleLanguage)
  }
  class Creator : Parcelable.Creator<UserSubtitleActionModel> {
    /** create a new instance of the Parcelable class, instantiating it from the given Parcel whose data had previously been written by Parcelable.writeToParcel() */
    override fun createFromParcel(parcel: Parcel): UserSubtitleActionModel {
      // Reads mirror the writes. A zero flag gives null and leaves the next slot for
      // subtitleLanguage.
      return UserSubtitleActionModel(parcel.readString()!!, parcel.readInt(), parcel.readInt().let{ if(it == 0) null else parcel.readInt()}, parcel.readString())
    }
    /** create a new array of the Parcelable class. */
    override fun newArray(size: Int): Array<UserSubtitleActionModel?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UserSubtitleActionModel> = Creator()
  }
}
