/*
 * Static helpers that set stream type and DRM type on a caller-supplied PlaybackMetrics.Builder,
 * passing the int values to the platform setters unchanged.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsSetters {

    public static void applyStreamType(
            PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void applyDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

}
