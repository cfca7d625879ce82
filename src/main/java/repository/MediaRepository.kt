/*
 * Collects video ids from a mixed list and asks the media-info service for all of them in one
 * call, returning an empty map instead of throwing. The helper is built on the first fetch from
 * the host in the settings.
 */
package repository

import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.vcms.corev3.TwiaHelper
import com.zentevia.vcms.model3.CPMediaInfo
import javax.inject.Inject
import javax.inject.Singleton
import network2.ApiConfig
import params.MediaInfoParam

/**
 * Programs' media info (stream URL, subtitles...) from the media-info service, whose host is the
 * VCMS host of the settings.
 */
@Singleton
class MediaRepository @Inject constructor() {
    /**
     * Lazy, so the host is read from the settings once, at first use; a later change of settings
     * does not rebuild the helper.
     */
    private val twiaHelper: TwiaHelper by lazy {
        TwiaHelper.TwiaHelperBuilder().setHost(ApiConfig.fromSettings().vcmsBaseUrl).create()
    }

    /**
     * The media info of the given programs (Program or ProgramSummary) by video id, fetched with the
     * session's play token on the calling thread. Programs without a video id are skipped; when the
     * service fails, no program gets media info.
     */
    fun fetchMediaInfo(token: String, programs: List<*>): Map<String, CPMediaInfo> {
        // Example: a Program and a ProgramSummary with the same video id, plus an object of
        // another type, give one id, because other types map to null and distinct drops repeats.
        val videoIds = programs.mapNotNull {
            when (it) {
                is Program -> it.videoId
                is ProgramSummary -> it.videoId
                else -> null
            }
        }.distinct()
        // No ids means no network call at all.
        if (videoIds.isEmpty()) {
            return emptyMap()
        }
        return try {
            twiaHelper.obtainMediaInfoList(token, videoIds.map { MediaInfoParam(it) })
        } catch (e: Exception) {
            // Any exception, a network failure included, becomes an empty map, so callers see no
            // difference between a failure and an empty answer.
            emptyMap()
        }
    }
}
