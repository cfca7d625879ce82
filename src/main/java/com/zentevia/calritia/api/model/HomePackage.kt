/*
 * Parcelable holder for a nullable list of categories, with no Gson annotations. The Parcel layout
 * is a flag, and for a non-null list that flag is followed by the size and each Category's title
 * and key strings. For example, three categories give 1, 3 and six strings.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable

data class HomePackage(private var categoryList: List<Category>?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { result ->
            if (0 == result) {
                null
            } else {
                // With a non-zero flag the size is read here and passed on. The ?.let below then
                // builds the list, and a size of 0 gives an empty list because 0..-1 is empty.
                val size = parcel.readInt()
                result.let { size }
            }
        } ?. let { size -> ArrayList<Category>(size).apply { for (i in 0..(size - 1)) add(Category(parcel)) } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null == categoryList) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryList?.let {
                parcel.writeInt(it.size)
                it.forEach { element -> element.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomePackage> {

        override fun createFromParcel(parcel: Parcel) = HomePackage(parcel)

        override fun newArray(size: Int) = arrayOfNulls<HomePackage>(size)
    }
}
