package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.model.UserInfo;

import java.util.List;

/**
 * VCMS player capacities
 */
public interface CPPlayerable extends PlayerControl {

    /**
     * Prepare the player info.
     *
     * @param context     Android Context to access system packages
     * @param playRequest The request object used to initialize playerView
     * @param userInfo    The user information for identifying
     */
    void preparePlayerInfo(Context context, PlayRequest playRequest, UserInfo userInfo);

    /**
     * Prepare the player info and start playing.
     *
     * @param context     Android Context to access system packages
     * @param playRequest The request object used to initialize playerView
     * @param userInfo    The user information for identifying
     */
    void preparePlayerInfoAndPlay(Context context, PlayRequest playRequest, UserInfo userInfo);

    /**
     * Move the playback position back by the given time.
     *
     * @param seconds The back time in seconds
     */
    void backwardBySecond(int seconds);

    /**
     * Counterpart of backwardBySecond; moves the playback position forward by the given number of
     * seconds.
     */
    void forwardBySecond(int seconds);

    void addListener(CPPlayerStateBasePlayerListener stateBasePlayerListener);

    void removeListener(CPPlayerStateBasePlayerListener stateBasePlayerListener);

    /**
     * Overload with no argument, separate from the single-listener removeListener.
     */
    void removeListener();

    void release();

    void stop();

    PlayerAnalytics getPlayerAnalytics();

    /**
     * @return List description of current play list (`chapter.description`)
     */
    List<String> obtainPlayListDescriptions();

    /**
     * Retrieve the current audio language of the playing content
     *
     * @return Null if nothing info returned
     */
    String getCurrentAudioLanguage();

    /**
     * @param playerRateSpeed Playback rate  playerView could rapidly make it fast or slow down
     */
    void setSpeedRate(float playerRateSpeed);

    float getSpeedRate();

    /**
     * Deprecated in favour of getDurationSecond.
     */
    @Deprecated
    long getDuration();

    long getDurationSecond();

    /**
     * Deprecated in favour of getCurrentPositionSecond.
     */
    @Deprecated
    long getCurrentPosition();

    long getCurrentPositionSecond();

    /**
     * Deprecated in favour of getBufferedPositionSecond.
     */
    @Deprecated
    long getBufferedPosition();

    /**
     * Seconds of Buffered currentPosition in Long
     *
     * @return Long  of second of buffered Position.
     */
    long getBufferedPositionSecond();

    /**
     * Accumulated total buffered duration time
     *
     * @return Long value of time duration
     */
    @Deprecated
    long getTotalBufferedDuration();

    /**
     * Second-based counterpart of the deprecated getTotalBufferedDuration.
     */
    long getTotalBufferedDurationSecond();

    /**
     * Second-based, like the other non-deprecated time getters.
     */
    long getContentDurationSecond();

    long getContentPositionSecond();

    /**
     * This method could check the player while a video is playing.
     *
     * @return true while video is playing. false while not.
     */
    boolean isPlaying();

    /**
     * Reports the combined playback and play state of the player.
     */
    PlayBackAndPlayState getPlayBackAndPlayState();

    boolean getPlayWhenReady();

    /**
     * The track id is matched against the track list of the given type.
     */
    void setTrackByTrackId(TrackType trackType, String trackId);

    /**
     * Choose the video track with the given {@code selectedTrackId}
     *
     * @param selectedTrackId TrackID
     */
    void setVideoTrack(String selectedTrackId);

    /**
     * Undoes setVideoTrack.
     */
    void resetVideoTrack();

    void setAudioTrack(String selectedTrackId);

    void setAudioTrackByLanguage(String language);

    /**
     * Undoes setAudioTrack and setAudioTrackByLanguage.
     */
    void resetAudioTrack();

    void setSubtitleTrackByLanguage(String language);

    /**
     * Undoes setSubtitleTrackByLanguage.
     */
    void resetSubtitleTrack();

    /**
     * The default returns null, so callers must handle null unless an implementation overrides
     * this.
     */
    default MediaStreamingInfo getMediaStreamingInfo() {
        return null;
    }

    List<TrackFormatInfo> getVideoTrackList();

    TrackFormatInfo getCurrentVideoTrack();

    List<TrackFormatInfo> getAudioTrackList();

    TrackFormatInfo getCurrentAudioTrack();

    List<String> getAudioLanguageList();

    List<TrackFormatInfo> getSubtitleTrackList();

    TrackFormatInfo getCurrentSubtitleTrack();

    List<String> getSubtitleLanguageList();

    /**
     * Retrieve the current subtitle language of the playing content
     *
     * @return Null if nothing info returned
     */
    String getCurrentSubtitleLanguage();

    /**
     * Deprecated; use showSubtitle(boolean). The int argument is unused.
     */
    @Deprecated
    void showSubtitle(int unused);

    /**
     * Shows or hides text subtitle.
     *
     * @param enable If true, subtitle render turned on (if possible) and shows text subtitle;
     *               otherwise hides it.
     */
    void showSubtitle(boolean enable);

    /**
     * @return isLiveStreaming live streaming content
     */
    boolean isLiveStreaming();

    /**
     * @return contents with subtitle feed
     */
    boolean hasSubtitles();

    /**
     * Set resize engine to fit video dimension
     */
    void setResizeToFit();

    /**
     * Set resize engine to zoom in
     */
    void setResizeToZoom();

    /**
     * @return if geometry is in zoom in
     */
    boolean isZoomInEnabled();

    /**
     * @return player has the media available or not, not available means there is no source available in the player
     */
    boolean isMediaAvailable();
}
