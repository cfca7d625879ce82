/*
 * A type and value string pair from the componentToggleConfiguration JSON list, also Parcelable.
 * writeToParcel writes the type and then the value with no flag or length around them.
 * ClientConfiguration writes each entry inline after the list size and reads it back through the
 * Parcel constructor in that same order.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComponentToggleConfiguration(
    @SerializedName("type") val type: String?,
    @SerializedName("value") val value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComponentToggleConfiguration> {
        override fun createFromParcel(parcel: Parcel): ComponentToggleConfiguration {
            return ComponentToggleConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ComponentToggleConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
