/*
 * Holds an ad unit key and a list of string-to-string maps, written to a parcel by hand. The
 * layout is the key string, a presence flag, the map count, then each map's size followed by its
 * key/value pairs.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

data class AdUnit(


    @field:SerializedName("adUnitKey")
    val adUnitKey: String?,

    @field:SerializedName("adUnitIdList")
    val adUnitIdList: List<Map<String, String>>?
) : Parcelable {
    /**
     * Rebuilds each map as a LinkedHashMap, so entries keep the order they were written in.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val len = parcel.readInt()
            val list = ArrayList<Map<String, String>>(len)
            for (i in 0 until len) {
                val mapSize = parcel.readInt()
                val map = LinkedHashMap<String?, String?>(mapSize)
                for (j in 0 until mapSize) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                // The cast is not checked at runtime; keys and values are stored exactly as read.
                @Suppress("UNCHECKED_CAST")
                list += map as Map<String, String>
            }
            list
        } else null
    )


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adUnitKey)
        if (adUnitIdList == null) {
            dest.writeInt(0)
        } else {

            dest.writeInt(1)
            // For example, [{a=1, b=2}] is written as 1, 1, 2, "a", "1", "b", "2" after the key
            // string.
            dest.writeInt(adUnitIdList.size)
            adUnitIdList.forEach{
                dest.writeInt(it.size)
                it.forEach{entry ->
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<AdUnit> {
        override fun createFromParcel(parcel: Parcel): AdUnit {
            return AdUnit(parcel)
        }

        override fun newArray(size: Int): Array<AdUnit?> {
            return arrayOfNulls(size)
        }
    }
}
