/*
 * Describes one playback request as a mutable set of public fields: the source (a URL, a video id
 * with an auth token, or media info), start position, metadata Bundle, subtitles, offline key
 * file, ad source and track preferences. Static factories set the fields for each kind of request.
 * The preference and ad methods return this, so they can be chained after a factory. clone builds
 * a new request whose metadata Bundle is a fresh copy, while arrays and lists are shared.
 */
package com.zentevia.asiaplayplayerkit;

import android.os.Bundle;

import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.SubtitleInfo;

import java.util.List;

public class PlayRequest {
    public CPMediaInfo mediaInfo;
    public String videoUrl;
    public String playOAuth;
    /**
     * Stays -1 unless a factory or caller sets a start position; createVideoRequest never sets it.
     */
    public long elapseSecond = -1;
    public Bundle metaData;
    public String videoId;
    public boolean isOffline;
    public List<SubtitleInfo> subtitleInfo;
    public String ratingCardPath;
    public byte[] keyId;
    public String keyFilePath;
    public WatchType watchType;
    public String preferAudioLanguage;
    public String preferSubtitleLanguage;
    public String adTagUrl;
    public String adResponse;
    public boolean preferredSubtitleDisabled;
    public long playAdsAfterTimeSecond = -1L;
    public boolean prepareThenWait;
    /**
     * Starts at DEFAULT; clearPreferred leaves it untouched, and the setter ignores null.
     */
    public PreferredTextLanguageRollbackSetting preferredTextLanguageRollbackSetting = PreferredTextLanguageRollbackSetting.DEFAULT;
    public boolean preferredAudioMuted = false;

    public enum PreferredTextLanguageRollbackSetting {
        DEFAULT,
        OFF,
    }

    /**
     * The Bundle copy is shallow, so the values inside it, the keyId array and the subtitle list
     * are shared with this request.
     */
    @Override
    public PlayRequest clone() {
        PlayRequest clone = new PlayRequest();
        clone.videoUrl = this.videoUrl;
        clone.playOAuth = this.playOAuth;
        clone.elapseSecond = this.elapseSecond;
        if (metaData != null) {
            clone.metaData = new Bundle(metaData);
        }
        clone.videoId = this.videoId;
        clone.isOffline = this.isOffline;
        clone.keyId = this.keyId;
        clone.keyFilePath = this.keyFilePath;
        clone.subtitleInfo = subtitleInfo;
        clone.ratingCardPath = ratingCardPath;
        clone.watchType = this.watchType;
        clone.preferSubtitleLanguage = this.preferSubtitleLanguage;
        clone.preferAudioLanguage = this.preferAudioLanguage;
        clone.preferredSubtitleDisabled = this.preferredSubtitleDisabled;
        clone.adTagUrl = this.adTagUrl;
        clone.adResponse = this.adResponse;
        clone.playAdsAfterTimeSecond = this.playAdsAfterTimeSecond;
        clone.preferredTextLanguageRollbackSetting = this.preferredTextLanguageRollbackSetting;
        clone.prepareThenWait = this.prepareThenWait;
        clone.preferredAudioMuted = this.preferredAudioMuted;
        return clone;
    }


    /**
     * Marks the request as offline and premium; the int elapseSecond widens to the long field.
     */
    public static PlayRequest createOfflineRequest(String offlineUrl, List<SubtitleInfo> subtitleInfo, String ratingCardPath,
                                                   String keyFilePath, int elapseSecond, final Bundle metaData) {

        PlayRequest request = new PlayRequest();
        request.videoUrl = offlineUrl;
        request.isOffline = true;
        request.elapseSecond = elapseSecond;
        request.keyFilePath = keyFilePath;
        request.subtitleInfo = subtitleInfo;
        request.ratingCardPath = ratingCardPath;
        request.watchType = WatchType.PREMIUM;
        // Copying the Bundle keeps later changes to the caller's Bundle out of the request; every
        // factory makes the same copy.
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        return request;
    }

    /**
     * Sets only the URL and metadata, so watchType stays null and elapseSecond stays -1.
     */
    public static PlayRequest createVideoRequest(String videoUrl, final Bundle metaData) {
        PlayRequest request;
        request = new PlayRequest();
        request.videoUrl = videoUrl;

        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        return request;
    }


    /**
     * Builds a premium request identified by a video id and an auth token; videoUrl stays null.
     */
    public static PlayRequest createPremiumRequest(String videoId, String playOAuth, int elapseSecond, final Bundle metaData) {
        PlayRequest request;
        request = new PlayRequest();
        request.playOAuth = playOAuth;
        request.elapseSecond = elapseSecond;
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        request.videoId = videoId;
        request.watchType = WatchType.PREMIUM;
        return request;
    }

    /**
     * Works like createPremiumRequest but also attaches the given media info.
     */
    public static PlayRequest createPremiumRequestWithMediaInfo(String videoId, String playOAuth, int elapseSecond, final Bundle metaData, final CPMediaInfo mediaInfo) {
        PlayRequest request;
        request = new PlayRequest();
        request.playOAuth = playOAuth;
        request.elapseSecond = elapseSecond;
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        request.videoId = videoId;
        request.watchType = WatchType.PREMIUM;
        request.mediaInfo = mediaInfo;
        return request;
    }

    /**
     * mediaInfo must be non-null because its videoId is read; the auth token is left null.
     */
    public static PlayRequest createRequestByMediaInfo(final CPMediaInfo mediaInfo,final int elapseSecond,final Bundle metaData) {
        PlayRequest request = new PlayRequest();
        request.playOAuth = null;
        request.elapseSecond = elapseSecond;

        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        request.videoId = mediaInfo.videoId;
        request.watchType = WatchType.PREMIUM;
        request.mediaInfo =mediaInfo;

        return request;
    }

    public PlayRequest preferredAudioLanguage(String audioLanguage) {
        this.preferAudioLanguage = audioLanguage;
        return this;
    }

    /**
     * Choosing a language cancels an earlier preferDisableTextSubtitle, and the reverse also
     * holds, so the last call wins.
     */
    public PlayRequest preferredTextLanguage(String textTrackLanguage) {
        this.preferSubtitleLanguage = textTrackLanguage;
        this.preferredSubtitleDisabled = false;
        return this;
    }
    /**
     * A null argument leaves the current setting unchanged.
     */
    public PlayRequest preferredTextLanguageRollbackSetting(PreferredTextLanguageRollbackSetting setting) {
        if (setting != null) {
            this.preferredTextLanguageRollbackSetting = setting;
        }
        return this;
    }

    public PlayRequest preferDisableTextSubtitle() {
        this.preferSubtitleLanguage = null;
        this.preferredSubtitleDisabled = true;
        return this;
    }
    /**
     * Only sets the mute flag; clearPreferred turns it off again.
     */
    public PlayRequest preferAudioMute(){
        this.preferredAudioMuted = true;
        return this;
    }
    /**
     * Resets the language, subtitle-off and mute preferences, but not the text-language rollback
     * setting.
     */
    public PlayRequest clearPreferred() {
        this.preferAudioLanguage = null;
        this.preferSubtitleLanguage = null;
        this.preferredSubtitleDisabled = false;
        this.preferredAudioMuted = false;
        return this;
    }

    /**
     * The ad tag URL and the ad response exclude each other: setting one clears the other, so the
     * last call decides.
     */
    public PlayRequest withAdTagUrl(String adTag) {
        this.adTagUrl = adTag;
        this.adResponse = null;
        return this;
    }

    public PlayRequest withAdResponse(String adResponse) {
        this.adResponse = adResponse;
        this.adTagUrl = null;
        return this;
    }

    public PlayRequest playAdsAfterTimeSecond(long playAdsAfterTimeSecond) {
        this.playAdsAfterTimeSecond = playAdsAfterTimeSecond;
        return this;
    }

    /**
     * Sets prepareThenWait; no method here clears it again.
     */
    public PlayRequest readyToPause() {
        this.prepareThenWait = true;
        return this;
    }
}
