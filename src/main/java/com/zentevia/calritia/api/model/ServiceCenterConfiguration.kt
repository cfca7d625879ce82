/*
 * Carries a single optional support-center string that Gson fills from JSON and that can be
 * written to and rebuilt from an Android Parcel through the nested Creator.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ServiceCenterConfiguration(
    @field:SerializedName("supportCenter")
    val supportCenter: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(supportCenter)
    }

    class Creator : Parcelable.Creator<ServiceCenterConfiguration> {
        override fun createFromParcel(parcel: Parcel): ServiceCenterConfiguration {
            // Reads back the one string that writeToParcel wrote, so a null written there comes
            // back as null.
            return ServiceCenterConfiguration(parcel.readString())
        }

        override fun newArray(size: Int): Array<ServiceCenterConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceCenterConfiguration> = Creator()
    }
}
