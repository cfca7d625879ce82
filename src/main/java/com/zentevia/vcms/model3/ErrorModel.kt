/*
 * Holds an error's code, message and stack trace as nullable strings that Gson maps by their
 * SerializedName keys, and lets Android pass the error through a Parcel. writeToParcel and
 * createFromParcel must list the three strings in the same order, or the values land in the wrong
 * fields.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorModel(@field:SerializedName("code")
                      var code: String? = null,
                      @field:SerializedName("message")
                      var message: String? = null,
                      @field:SerializedName("stackTrace")
                      var stackTrace: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(code)
            writeString(message)
            writeString(stackTrace)
        }
    }

    companion object CREATOR : Parcelable.Creator<ErrorModel> {
        /**
         * Reads the strings back in write order; a field written as null comes back as null, so no
         * presence flag is needed.
         */
        override fun createFromParcel(parcel: Parcel): ErrorModel {
            return ErrorModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorModel?> {
            return arrayOfNulls(size)
        }

    }

}
