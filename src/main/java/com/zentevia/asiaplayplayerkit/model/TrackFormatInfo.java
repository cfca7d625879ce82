/*
 * Flat, mutable snapshot of one media track's format, tagged with a track type and built either
 * from a media3 Format or by copying another snapshot. toString prints only the fields that suit
 * the tag: video, audio and subtitle each get their own subset, and any other type prints
 * everything.
 */
package com.zentevia.asiaplayplayerkit.model;

import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

public class TrackFormatInfo {
    /**
     * Defaults to UNKNOWN_TYPE, which sends toString down its print-everything branch.
     */
    public TrackType trackType = TrackType.UNKNOWN_TYPE;

    public String id;

    public int bitrate;
    public String codec;
    public String containerFormat;
    public int resolutionWidth;
    public int resolutionHeight;
    public float frameRate;
    public String sampleMineType;
    public String schemeType;
    public String language;
    public int audioSampleRate;
    public int channelCount;

    /**
     * Copies the Format's public fields directly, so format must not be null; values the Format
     * does not know arrive as Format.NO_VALUE (-1, or -1f for frame rate) and are kept as they
     * are, for example an audio track's width and height.
     */
    public static TrackFormatInfo obtain(TrackType trackType, Format format) {
        TrackFormatInfo trackInfo = new TrackFormatInfo();
        trackInfo.trackType = trackType;
        trackInfo.id = format.id;
        trackInfo.bitrate = format.bitrate;
        trackInfo.containerFormat = format.containerMimeType;
        trackInfo.resolutionWidth = format.width;
        trackInfo.resolutionHeight = format.height;
        trackInfo.language = format.language;
        trackInfo.frameRate = format.frameRate;
        trackInfo.codec = format.codecs;
        trackInfo.sampleMineType = format.sampleMimeType;
        // Only the DRM scheme type is kept; without DRM init data, schemeType stays null.
        DrmInitData drmInitData = format.drmInitData;
        if (null != drmInitData) {
            trackInfo.schemeType = drmInitData.schemeType;
        }
        // Sample rate and channel count are filled for every track type, so video tracks usually
        // carry NO_VALUE here.
        trackInfo.audioSampleRate = format.sampleRate;
        trackInfo.channelCount = format.channelCount;
        return trackInfo;
    }

    /**
     * Returns null for null input, otherwise a new object with every field copied; string fields
     * share the source's references.
     */
    public static TrackFormatInfo obtain(TrackFormatInfo source) {
        if (null == source) return null;
        TrackFormatInfo dest = new TrackFormatInfo();
        dest.trackType = source.trackType;
        dest.id = source.id;
        dest.bitrate = source.bitrate;
        dest.containerFormat = source.containerFormat;
        dest.resolutionWidth = source.resolutionWidth;
        dest.resolutionHeight = source.resolutionHeight;
        dest.language = source.language;
        dest.frameRate = source.frameRate;
        dest.codec = source.codec;
        dest.sampleMineType = source.sampleMineType;
        dest.schemeType = source.schemeType;
        dest.audioSampleRate = source.audioSampleRate;
        dest.channelCount = source.channelCount;
        return dest;
    }

    @Override
    public String toString() {
        // Video prints resolution and frame rate but no audio fields; audio prints sample rate and
        // channel count but no resolution; subtitle drops container, resolution, frame rate,
        // sample MIME type and the audio fields; any other type, including UNKNOWN_TYPE, prints
        // every field.
        if (trackType == TrackType.VIDEO_TYPE)
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', containerFormat='" + containerFormat +
                    "', resolutionWidth=" + resolutionWidth +
                    ", resolutionHeight=" + resolutionHeight +
                    ", frameRate=" + frameRate +
                    ", sampleMineType='" + sampleMineType +
                    "', schemeType='" + schemeType +
                    "', language='" + language +
                    "'}";
        else if (trackType == TrackType.AUDIO_TYPE)
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', containerFormat='" + containerFormat +
                    "', sampleMineType='" + sampleMineType +
                    "', schemeType='" + schemeType +
                    "', audioSampleRate=" + audioSampleRate +
                    ", language='" + language +
                    "', channel='" + channelCount +
                    "'}";
        else if (trackType == TrackType.SUBTITLE_TYPE)
            return "TrackFormatInfo{" +
                    "trackType=" + trackType +
                    "', id=" + id +
                    "', bitrate=" + bitrate +
                    "', codec='" + codec +
                    "', schemeType='" + schemeType +
                    "', language='" + language +
                    "'}";
        else return "TrackFormatInfo{" +
                "trackType=" + trackType +
                "', id=" + id +
                "', bitrate=" + bitrate +
                "', codec='" + codec +
                "', containerFormat='" + containerFormat +
                "', resolutionWidth=" + resolutionWidth +
                ", resolutionHeight=" + resolutionHeight +
                ", frameRate=" + frameRate +
                ", sampleMineType='" + sampleMineType +
                "', schemeType='" + schemeType +
                "', audioSampleRate=" + audioSampleRate +
                ", language='" + language +
                "', channel='" + channelCount +
                "'}";
    }


}
