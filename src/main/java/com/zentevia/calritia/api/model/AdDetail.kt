/*
 * Holds two Gson-filled ad flags that stay false when absent from the JSON. equals and hashCode
 * compare both flags by value.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

class AdDetail {
    @field:SerializedName("inStreamAd")
    val inStreamAd: Boolean = false

    @field:SerializedName("adBanner")
    val adBanner: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdDetail) return false
        if (inStreamAd != other.inStreamAd) return false
        if (adBanner != other.adBanner) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the flags with multiplier 31, in the same order equals checks them.
        var result = inStreamAd.hashCode()
        result = 31 * result + adBanner.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdDetail(inStreamAd=$inStreamAd, adBanner=$adBanner)"
    }


}
