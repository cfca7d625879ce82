/*
 * Wraps one nullable release version string as a Parcelable. It writes and reads only that string,
 * so a null version survives the round trip.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable

class APIVersion(private val releaseVersion : String?
): Parcelable {


    /**
     * Reads the single string that writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(releaseVersion)
    }

    companion object CREATOR : Parcelable.Creator<APIVersion> {
        override fun createFromParcel(parcel: Parcel): APIVersion {
            return APIVersion(parcel)
        }

        override fun newArray(size: Int): Array<APIVersion?> {
            return arrayOfNulls(size)
        }
    }
}
