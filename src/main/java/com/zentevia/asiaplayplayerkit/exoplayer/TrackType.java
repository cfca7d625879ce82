/*
 * Maps both ways between the kit's track kinds and media3's integer track constants: getType gives
 * the constant for a kind, and getTrackType gives the kind for a constant.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.common.C;

/**
 * The kinds of tracks the kit lists and selects, each with its media3 track type (C.TRACK_TYPE_*).
 */
public enum TrackType {
    VIDEO_TYPE(C.TRACK_TYPE_VIDEO),
    AUDIO_TYPE(C.TRACK_TYPE_AUDIO),
    SUBTITLE_TYPE(C.TRACK_TYPE_TEXT),
    UNKNOWN_TYPE(C.TRACK_TYPE_UNKNOWN);

    private final int type;

    TrackType(int type) {
        this.type = type;
    }

    /**
     * The media3 track type, C.TRACK_TYPE_*.
     */
    public int getType() {
        return type;
    }

    /**
     * The kind for a media3 track type; types other than video, audio and text give UNKNOWN_TYPE.
     */
    public static TrackType getTrackType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return VIDEO_TYPE;
            case C.TRACK_TYPE_AUDIO:
                return AUDIO_TYPE;
            case C.TRACK_TYPE_TEXT:
                return SUBTITLE_TYPE;
            default:
                // Other media3 types, such as metadata or image, also land here; they map to
                // UNKNOWN_TYPE and then back to C.TRACK_TYPE_UNKNOWN, not to their own value.
                return UNKNOWN_TYPE;
        }
    }
}
