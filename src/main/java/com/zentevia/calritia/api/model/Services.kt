/*
 * Holds two optional URL strings mapped from JSON and made Parcelable, so the pair can be written
 * to a Parcel and rebuilt through the CREATOR field.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Services(
    @field:SerializedName("portalUrl")
    val portalUrl: String?,
    @field:SerializedName("contactUrl")
    private val contactUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(portalUrl)
        parcel.writeString(contactUrl)
    }

    class Creator : Parcelable.Creator<Services> {
        override fun createFromParcel(parcel: Parcel): Services {
            // Reads in the same order that writeToParcel wrote, so the first string becomes
            // portalUrl and the second contactUrl; changing the order on either side would swap
            // them.
            return Services(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Services> = Creator()
    }
}
