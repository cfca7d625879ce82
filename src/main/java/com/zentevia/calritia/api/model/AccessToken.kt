/*
 * Carries access, refresh and play tokens plus an expiry count. They are written to a parcel in
 * declaration order and compared field by field.
 */
package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.GsonBuilder

/**
 * Parcelable token bundle. Every field is annotated with both SerializedName and Expose, so the Gson instance in
 * toString includes all of them.
 */
class AccessToken(
    @field:SerializedName("access_token")
    @field:Expose
    val token: String?,

    @field:SerializedName("refresh_token")
    @field:Expose
    val refreshToken: String?,

    @field:SerializedName("play_token")
    @field:Expose
    val playToken: String?,

    @field:SerializedName("expires_in")
    @field:Expose
    val expiresIn: Int
) : Parcelable {
    /**
     * Must mirror writeToParcel exactly: three strings, then one int. Swapping the order on either
     * side would assign tokens to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )


    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is AccessToken) return false

        if (this.token != other.token) return false
        if (this.refreshToken != other.refreshToken) return false
        if (this.playToken != other.playToken) return false
        if (this.expiresIn != other.expiresIn) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so null tokens hash without
        // error. Equal objects hash alike because the same four fields feed both equals and
        // hashCode.
        var result = this.token.hashCode()
        result = result * 31 + this.refreshToken.hashCode()
        result = result * 31 + this.playToken.hashCode()
        result = result * 31 + this.expiresIn.hashCode()

        return result
    }

    override fun toString(): String {


        // A new Gson is built on each call. Gson leaves out null fields by default, so token "a",
        // other tokens null and expiresIn 3600 give {"access_token":"a","expires_in":3600}.
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        parcel.writeString(playToken)
        parcel.writeInt(expiresIn)
    }

    companion object CREATOR : Parcelable.Creator<AccessToken> {
        override fun createFromParcel(parcel: Parcel): AccessToken {
            return AccessToken(parcel)
        }

        override fun newArray(size: Int): Array<AccessToken?> {
            return arrayOfNulls(size)
        }
    }
}
