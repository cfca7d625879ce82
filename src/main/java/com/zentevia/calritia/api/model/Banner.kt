/*
 * Banner settings for the video page, read by Gson and passed between Android components as a
 * Parcelable. A nullable display value and an ad unit id string are written in a fixed order. The
 * Parcel constructor reads them back in that same order.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("videoPageDisplay") val videoPageDisplay: Int?,
    @SerializedName("videoPageAdUnitId") val videoPageAdUnitId: String?) : Parcelable {
    /**
     * The reads must mirror writeToParcel. Read a flag, then the int only if the flag is non-zero,
     * then the string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A non-null value is preceded by a 1 flag; null is written as a single 0
        parcel.writeInt(videoPageDisplay?.let {
            // This runs while the outer writeInt's argument is being evaluated, so the 1 lands
            // before the value. For example, 5 is written as 1, 5, while null is written as just
            // 0.
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeString(videoPageAdUnitId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
