/*
 * Static one-call wrappers that create a ContentInfo.Builder, or set the audio underrun count and
 * media duration on a PlaybackMetrics.Builder. The setters change the caller's builder in place
 * and return nothing, so the caller keeps using its own reference.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.view.ContentInfo;

/**
 * Wrappers around platform API calls.
 */
public final class PlaybackMetricsHelper {

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long millis) {
        builder.setMediaDurationMillis(millis);
    }
}
