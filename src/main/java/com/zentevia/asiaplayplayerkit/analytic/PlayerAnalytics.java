/*
 * Holds a mutable snapshot of player, stream, network, track and ad state for analytics, filled in
 * field by field through setters and read back through getters. Setters store values exactly as
 * given, with no checks or unit conversion, and none of them touches another field. copy()
 * produces a new instance whose fields match this one at that moment, so later setter calls on
 * either object leave the other unchanged. Object fields such as the track infos, the ad info and
 * the play state are shared by reference between original and copy, so changes made inside those
 * objects show through both.
 */
package com.zentevia.asiaplayplayerkit.analytic;

import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.type.MediaContentType;
import com.zentevia.vcms.base.VideoType;
import com.google.ads.interactivemedia.v3.api.Ad;

public class PlayerAnalytics {
    private String drmType;
    private MediaContentType mediaFormat;
    /**
     * Stored as a long but read back through getDurationSecond as an int; written only by
     * setVideoDuration.
     */
    private long durationSecond;
    /**
     * Deprecated together with its accessors, yet still carried across by the copy constructor.
     */
    @Deprecated
    private int resolutionWidth;
    @Deprecated
    private int resolutionHeight;
    @Deprecated
    private float videoFrameRate;
    private int bufferedPositionSecond;
    private int totalBufferedDurationSecond;
    private String cdn;
    private String schemeType;
    private String codec;
    private long liveOffsetMillSecond;
    private com.zentevia.vcms.base.VideoType mMediaInfoVideoType;
    private boolean isDynamic;
    private boolean isLiveStreaming;
    private int currentPlayPositionSecond;
    private long bandwidth;
    private String networkType;
    @Deprecated
    private long videoBitrate;
    @Deprecated
    private long audioBitrate;
    private float speedRate;
    private String subtitleLanguage;
    private String audioLanguage;
    /**
     * Replaced only through setAdInfo(Ad), which wraps the ad in a new AdInfo; null until that is
     * first called.
     */
    private AdInfo adInfo;
    private TrackFormatInfo textTrack;
    private TrackFormatInfo audioTrack;
    private TrackFormatInfo videoTrack;
    private PlayBackAndPlayState playBackAndPlayState;
    private boolean isPlayWhenReady;
    /**
     * Independent of adInfo: setting one never changes the other, so an earlier adInfo remains
     * after this flag goes back to false.
     */
    private boolean inAdPlaying;

    /**
     * Leaves every field at its Java default (null references, zero numbers, false flags) until
     * setters fill it in.
     */
    public PlayerAnalytics(){

    }

    /**
     * Copies each field with a plain assignment, so primitives and strings end up independent
     * while the TrackFormatInfo, AdInfo, MediaContentType, VideoType and PlayBackAndPlayState
     * references point at the same objects as the source. A new field must be added here too, or
     * copies will hold its default instead. A null argument throws NullPointerException on the
     * first field read.
     */
    public PlayerAnalytics(PlayerAnalytics playerAnalytics) {
        this.drmType = playerAnalytics.drmType;
        this.mediaFormat = playerAnalytics.mediaFormat;
        this.durationSecond = playerAnalytics.durationSecond;
        this.resolutionWidth = playerAnalytics.resolutionWidth;
        this.resolutionHeight = playerAnalytics.resolutionHeight;
        this.videoFrameRate = playerAnalytics.videoFrameRate;
        this.bufferedPositionSecond = playerAnalytics.bufferedPositionSecond;
        this.totalBufferedDurationSecond = playerAnalytics.totalBufferedDurationSecond;
        this.cdn = playerAnalytics.cdn;
        this.schemeType = playerAnalytics.schemeType;
        this.codec = playerAnalytics.codec;
        this.liveOffsetMillSecond = playerAnalytics.liveOffsetMillSecond;
        this.mMediaInfoVideoType = playerAnalytics.mMediaInfoVideoType;
        this.isDynamic = playerAnalytics.isDynamic;
        this.isLiveStreaming = playerAnalytics.isLiveStreaming;
        this.currentPlayPositionSecond = playerAnalytics.currentPlayPositionSecond;
        this.bandwidth = playerAnalytics.bandwidth;
        this.networkType = playerAnalytics.networkType;
        this.videoBitrate = playerAnalytics.videoBitrate;
        this.audioBitrate = playerAnalytics.audioBitrate;
        this.speedRate = playerAnalytics.speedRate;
        this.subtitleLanguage = playerAnalytics.subtitleLanguage;
        this.audioLanguage = playerAnalytics.audioLanguage;
        this.adInfo = playerAnalytics.adInfo;
        this.textTrack = playerAnalytics.textTrack;
        this.audioTrack = playerAnalytics.audioTrack;
        this.videoTrack = playerAnalytics.videoTrack;
        this.playBackAndPlayState = playerAnalytics.playBackAndPlayState;
        this.isPlayWhenReady = playerAnalytics.isPlayWhenReady;
        this.inAdPlaying = playerAnalytics.inAdPlaying;
    }

    /**
     * Returns a snapshot through the copy constructor, so the returned object stops following
     * later setter calls made on this one.
     */
    public PlayerAnalytics copy() {
        return new PlayerAnalytics(this);
    }

    public float getSpeedRate() {
        return speedRate;
    }

    public void setSpeedRate(float speedRate) {
        this.speedRate = speedRate;
    }

    public TrackFormatInfo getTextTrack() {
        return textTrack;
    }

    public void setTextTrack(TrackFormatInfo textTrack) {
        this.textTrack = textTrack;
    }

    public void setVideoTrack(TrackFormatInfo videoTrack) {
        this.videoTrack = videoTrack;
    }

    public TrackFormatInfo getVideoTrack() {
        return videoTrack;
    }

    public void setAudioTrack(TrackFormatInfo audioTrack) {
        this.audioTrack = audioTrack;
    }

    public TrackFormatInfo getAudioTrack() {
        return audioTrack;
    }

    public void setCurrentPlayPositionSecond(int currentPlayPositionSecond) {
        this.currentPlayPositionSecond = currentPlayPositionSecond;
    }

    public int getCurrentPlayPositionSecond() {
        return currentPlayPositionSecond;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    @Deprecated
    public long getAudioBitrate() {
        return audioBitrate;
    }

    @Deprecated
    public void setAudioBitrate(long audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isInAdPlaying() {
        return inAdPlaying;
    }

    public long getLiveOffsetMillSecond() {
        return liveOffsetMillSecond;
    }

    public void setLiveOffsetMillSecond(long liveOffsetMillSecond) {
        this.liveOffsetMillSecond = liveOffsetMillSecond;
    }

    public void setInAdPlaying(boolean inAdPlaying) {
        this.inAdPlaying = inAdPlaying;
    }

    /**
     * Builds a new AdInfo from the given ad on every call, replacing any earlier one; no setter
     * takes an AdInfo directly, and inAdPlaying is left untouched.
     */
    public void setAdInfo(Ad ad) {
        this.adInfo = new AdInfo(ad);
    }

    public int getBufferedPositionSecond() {
        return bufferedPositionSecond;
    }

    public void setBufferedPositionSecond(int bufferedPositionSecond) {
        this.bufferedPositionSecond = bufferedPositionSecond;
    }

    public MediaContentType getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(MediaContentType mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    /**
     * Narrows the stored long with a cast, so a duration within int range comes back unchanged,
     * while one above Integer.MAX_VALUE keeps only its low 32 bits.
     */
    public int getDurationSecond() {
        return (int)durationSecond;
    }

    /**
     * Counterpart of getDurationSecond despite the different name; the long is stored without any
     * range check.
     */
    public void setVideoDuration(long videoDurationSecond) {
        this.durationSecond = videoDurationSecond;
    }

    @Deprecated
    public int getResolutionWidth() {
        return resolutionWidth;
    }

    @Deprecated
    public int getResolutionHeight() {
        return resolutionHeight;
    }

    /**
     * Sets width and height together; neither has a setter of its own.
     */
    @Deprecated
    public void setResolution(int resolutionWidth, int resolutionHeight) {
        this.resolutionWidth = resolutionWidth;
        this.resolutionHeight = resolutionHeight;
    }

    @Deprecated
    public float getVideoFrameRate() {
        return videoFrameRate;
    }

    @Deprecated
    public void setVideoFrameRate(float videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public VideoType getMediaInfoVideoType() {
        return mMediaInfoVideoType;
    }

    public void setMediaInfoVideoType(VideoType mMediaInfoVideoType) {
        this.mMediaInfoVideoType = mMediaInfoVideoType;
    }

    @Deprecated
    public long getVideoBitrate() {
        return videoBitrate;
    }

    @Deprecated
    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getTotalBufferedDurationSecond() {
        return totalBufferedDurationSecond;
    }

    public void setTotalBufferedDurationSecond(int totalBufferedDurationSecond) {
        this.totalBufferedDurationSecond = totalBufferedDurationSecond;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    @Deprecated
    public String getSchemeType() {
        return schemeType;
    }

    /**
     * The accessor is deprecated while the field itself is not marked so; the copy constructor
     * still carries it across.
     */
    @Deprecated
    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    @Deprecated
    public String getCodec() {
        return codec;
    }

    @Deprecated
    public void setCodec(String codec) {
        this.codec = codec;
    }

    public PlayBackAndPlayState getPlayBackAndPlayState() {
        return playBackAndPlayState;
    }

    /**
     * Stores the reference only, so a copy taken afterwards shares this same state object.
     */
    public void setPlayBackAndPlayState(PlayBackAndPlayState playBackAndPlayState) {
        this.playBackAndPlayState = playBackAndPlayState;
    }

    public boolean isPlayWhenReady() {
        return isPlayWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        isPlayWhenReady = playWhenReady;
    }
}
