/*
 * Holds the same log record as WatchLogDetail, but keeps userAction and playerAction as raw Gson
 * JsonArray values instead of typed LogAction lists. Only the constructor properties travel
 * through the Parcel. They use the same order and 0/1 presence flags as WatchLogDetail, up to and
 * including errorModel. The two JsonArray properties are neither written nor read, so an instance
 * rebuilt by CREATOR has both set to null.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * 記錄播放器廣播的事件，新版資料格式
 *
 */
@Keep
data class WatchLogDetailV3Input(
    /*
        以下為player 主動產生
     */
    @SerializedName("userId")
    var userId: String,// 使用者的id
    @SerializedName("reportId")
    var reportId: String,// 紀錄的id
    @SerializedName("category")
    var category: String,// 紀錄種類
    @SerializedName("currentSecond")
    var currentSecond: Int? = null,// 播放秒數
    @SerializedName("actionSecond")
    var actionSecond: Int = 0,// 紀錄事件時的秒數
    @SerializedName("territory")
    var territory: String,// 地區
    @SerializedName("videoId")
    var videoId: String,// 影片id
    @SerializedName("errorProperties")
    var errorModel: ErrorModel? = null,// 若發生錯誤為異常資料

) : Parcelable {
    /**
     * Declared in the class body rather than the primary constructor, so the generated equals,
     * hashCode, toString, copy and componentN functions ignore this value, and copy leaves it null
     * on the new instance.
     */
    @SerializedName("userAction")
    var userAction: JsonArray? = null// 使用者的動作

    @SerializedName("playerAction")
    var playerAction: JsonArray? = null// player 主動發起的訊息

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(userId)
            writeString(reportId)
            writeString(category)
            // A 0 flag alone encodes null, and a 1 flag is followed by the value, which lets the
            // reader tell absence apart from a real 0.
            if (currentSecond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentSecond!!)
            }
            writeInt(actionSecond)
            writeString(territory)
            writeString(videoId)

            // errorModel is the last value written, so the reader stops right after consuming it.
            if (errorModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                errorModel!!.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchLogDetailV3Input> {
        /**
         * Mirrors writeToParcel step for step: three strings, the flagged currentSecond,
         * actionSecond, two strings, then the flagged errorModel. Each !! throws if the matching
         * slot held a null string.
         */
        override fun createFromParcel(parcel: Parcel): WatchLogDetailV3Input {
            with(parcel) {
                var userId = readString()!!
                var reportId = readString()!!
                var category = readString()!!
                var currentSecond: Int? = null
                if (readInt() != 0) {
                    currentSecond = readInt()
                }
                var actionSecond = readInt()
                var territory = readString()!!
                var videoId = readString()!!
                var errorModel: ErrorModel? = null
                if (readInt() != 0) {
                    errorModel = ErrorModel.CREATOR.createFromParcel(this)
                }

                return WatchLogDetailV3Input(
                    userId,
                    reportId,
                    category,
                    currentSecond,
                    actionSecond,
                    territory,
                    videoId,
                    errorModel,
                )
            }
        }

        /**
         * Allocates a typed array for the framework when arrays of this type are unparceled, with
         * every slot starting as null.
         */
        override fun newArray(size: Int): Array<WatchLogDetailV3Input?> {
            return arrayOfNulls(size)
        }
    }

}
