/*
 * Gson model for one category's title and key, also Parcelable. writeToParcel writes the title and
 * then the key with no flags, and the Parcel constructor reads them back in that same order.
 * HomePackage relies on that by reading each list entry straight through this constructor.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(@SerializedName("title") var title: String?,
    @SerializedName("key") var key: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
