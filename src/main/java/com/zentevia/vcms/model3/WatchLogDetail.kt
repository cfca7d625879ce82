/*
 * Carries one log record of player-broadcast events between Android components and JSON. Gson maps
 * each property through its @SerializedName key, and the Parcelable code flattens the same
 * properties into a Parcel. writeToParcel and CREATOR.createFromParcel must visit the fields in
 * the same order, because a Parcel stores only a sequence of values and no names. Each nullable
 * value is preceded by an int flag (0 absent, 1 present). The two action lists also carry their
 * size, so the reader knows how many LogAction entries to read.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 記錄播放器廣播的事件，新版資料格式
 *
 */
@Keep
data class WatchLogDetail(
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
    var currentSecond: Int? = 0,// 記錄輸出的推算播放秒數
    @SerializedName("actionSecond")
    var actionSecond: Int = 0,// 紀錄事件時的秒數
    @SerializedName("territory")
    var territory: String,// 地區
    @SerializedName("videoId")
    var videoId: String,// 影片id
    @SerializedName("errorProperties")
    var errorModel: ErrorModel? = null,// 若發生錯誤為異常資料
    @SerializedName("userAction")
    var userAction: List<LogAction>? = null,// 使用者的動作
    @SerializedName("playerAction")
    var playerAction: List<LogAction>? = null// player 主動發起的訊息

) : Parcelable {
    /**
     * Non-null strings are written directly, and each nullable field is written as a 0 flag alone
     * or as a 1 flag followed by its data. Example: a userAction list of two actions writes 1, 2,
     * then two parcelables, while a null playerAction writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(userId)
            writeString(reportId)
            writeString(category)
            // The flag lets a null currentSecond come back as null, not as the constructor default
            // of 0.
            if (currentSecond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentSecond!!)
            }
            writeInt(actionSecond)
            writeString(territory)
            writeString(videoId)

            if (errorModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested ErrorModel writes its fields inline into this same parcel, so its
                // reader must consume exactly what it wrote before the userAction flag is read.
                errorModel!!.writeToParcel(this, flags)
            }

            if (userAction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The reader needs this count because it builds the list with MutableList(size)
                // and reads one LogAction per slot.
                writeInt(userAction!!.size)
                userAction!!.forEach {
                    // writeParcelable stores the element's class name with its data, and
                    // readParcelable uses that name to find the matching creator.
                    writeParcelable(it, flags)
                }
            }

            if (playerAction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(playerAction!!.size)
                playerAction!!.forEach {
                    writeParcelable(it, flags)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchLogDetail> {
        /**
         * Reads values back in the exact write order, so a mismatch at any step shifts every later
         * value. Each !! on a string throws if a null string was written for a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): WatchLogDetail {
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
                var userAction: MutableList<LogAction>? = null
                if (readInt() != 0) {
                    userAction = MutableList(readInt()) {
                        // The class loader of WatchLogDetail resolves the LogAction class named in
                        // the parcel, and the !! throws if an element reads back as null.
                        readParcelable<LogAction>(WatchLogDetail::class.java.classLoader)!!
                    }
                }

                var playerAction: MutableList<LogAction>? = null
                if (readInt() != 0) {
                    playerAction = MutableList(readInt()) {
                        readParcelable<LogAction>(WatchLogDetail::class.java.classLoader)!!
                    }
                }
                return WatchLogDetail(
                    userId,
                    reportId,
                    category,
                    currentSecond,
                    actionSecond,
                    territory,
                    videoId,
                    errorModel,
                    userAction,
                    playerAction
                )
            }
        }

        /**
         * Allocates a typed array for the framework when arrays of this type are unparceled, with
         * every slot starting as null.
         */
        override fun newArray(size: Int): Array<WatchLogDetail?> {
            return arrayOfNulls(size)
        }
    }

}
