package com.zentevia.asiaplayplayerkit.model;

import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;

import p1.p_2;
import p1.u_2;

public class TrackFormatInfo {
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
     * Copies the format fields into a plain object. schemeType stays null when the format has no
     * DRM init data. The format must not be null.
     */
    public static TrackFormatInfo obtain(TrackType trackType, u_2 format) {
        TrackFormatInfo trackInfo = new TrackFormatInfo();
        trackInfo.trackType = trackType;
        trackInfo.id = format.v;
        trackInfo.bitrate = format.C;
        trackInfo.containerFormat = format.F;
        trackInfo.resolutionWidth = format.L;
        trackInfo.resolutionHeight = format.M;
        trackInfo.language = format.x;
        trackInfo.frameRate = format.N;
        trackInfo.codec = format.D;
        trackInfo.sampleMineType = format.G;
        p_2 drmInitData = format.J;
        if (null != drmInitData) {
            trackInfo.schemeType = drmInitData.x;
        }
        trackInfo.audioSampleRate = format.U;
        trackInfo.channelCount = format.T;
        return trackInfo;
    }

    /**
     * Returns null for null input. All fields are immutable values or strings, so this
     * field-by-field copy is independent of the source.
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

    /**
     * The fields shown depend on the track type: video omits audio fields, audio omits resolution
     * and frame rate, subtitle shows only id, bitrate, codec, scheme and language, and any other
     * type shows everything.
     */
    @Override
    public String toString() {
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
