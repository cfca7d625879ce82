package params

import com.google.gson.annotations.SerializedName

/**
 * One entry of a media-info list request (TwiaHelper.obtainMediaInfoList): the video asked for.
 * The answer maps each videoId to its media info.
 */
data class MediaInfoParam(
    @SerializedName("videoId")
    val videoId: String?
)
