package com.zentevia.calritia.api.model

import android.os.Parcel
import android.os.Parcelable
import ce.a_2
import ce.c_2
import com.google.gson.GsonBuilder

/**
 * Parcelable token bundle. Every field is annotated with both c_2 and a_2, so the Gson instance in
 * toString includes all of them.
 */
class AccessToken(
    @field:c_2("access_token")
    @field:a_2
    val token: String?,

    @field:c_2("refresh_token")
    @field:a_2
    val refreshToken: String?,

    @field:c_2("play_token")
    @field:a_2
    val playToken: String?,

    @field:c_2("expires_in")
    @field:a_2
    val expiresIn: Int
) : Parcelable {
    /**
     * The read order must match writeToParcel: three strings, then the int.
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

    /**
     * hashCode is safe on a null String and gives 0 for it, so all-null tokens still hash without
     * throwing.
     */
    override fun hashCode(): Int {
        var result = this.token.hashCode()
        result = result * 31 + this.refreshToken.hashCode()
        result = result * 31 + this.playToken.hashCode()
        result = result * 31 + this.expiresIn.hashCode()

        return result
    }

    override fun toString(): String {


        // Only fields carrying the expose annotation are written to the JSON, so a field added
        // without it will not appear here.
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
