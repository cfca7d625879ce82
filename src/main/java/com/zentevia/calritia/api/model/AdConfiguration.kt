/*
 * Holds parsed ad settings: an optional banner and an optional list of ad units. Each one is
 * written to a parcel behind a 0/1 presence flag, so null and present values round-trip
 * distinctly.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdConfiguration(
    @field:SerializedName("banner")
    val banner: Banner?,

    @field:SerializedName("adUnitKeyList")
    val adUnitKeyList: List<AdUnit>?
) : Parcelable {
    /**
     * Reads in writeToParcel's layout: banner flag and banner body, then list flag, count and each
     * unit. For example, a null banner and two units reads 0, 1, 2, unit, unit.
     */
    constructor(parcel: Parcel) : this(
        banner = if (parcel.readInt() != 0) Banner.createFromParcel(parcel) else null,
        adUnitKeyList = if (parcel.readInt() != 0) {
            val len = parcel.readInt()
            val list = ArrayList<AdUnit>(len)
            for (i in 0 until len) list.add(AdUnit.createFromParcel(parcel))
            list
        } else {
            null
        }
    )


    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (banner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects are written inline without a class name, so the constructor must
            // rebuild them through their CREATOR directly.
            banner.writeToParcel(dest, flags)
        }
        if (adUnitKeyList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements. An empty list writes 1, 0 and reads back as an
            // empty list, not null.
            dest.writeInt(adUnitKeyList.size)
            adUnitKeyList.forEach {
                it.writeToParcel(dest, flags)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<AdConfiguration> {
        override fun createFromParcel(parcel: Parcel): AdConfiguration {
            return AdConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<AdConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
