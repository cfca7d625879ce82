/*
 * Defines what the ad controller needs from the player that shows the content: the ad UI container
 * and player hooks it hands to IMA, queries about content position and ad state, and commands to
 * pause, resume, seek and release around ad breaks.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.view.ViewGroup;

import androidx.media3.common.AdOverlayInfo;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;

/**
 * The content side of IMA ad playback: what AdVideoPlayController needs from the player that shows
 * both the content and the ads. Positions are in seconds.
 */
public interface MainVideoPlayBackController {
    ViewGroup getAdUiContainer();

    VideoAdPlayer getVideoAdPlayer();

    /**
     * Views over the player that IMA should treat as friendly obstructions.
     */
    List<AdOverlayInfo> getAdOverlayInfos();

    ContentProgressProvider getContentProgressProvider();

    boolean getIsAdDisplayed();

    boolean isAllAdCompleted();

    long getCurrentContentTime();

    long getStartPositionSecond();

    long getContentDurationSecond();

    long getContentPendingPositionSecond();

    void saveContentPositionSecond(long positionSecond);

    /**
     * This method and resumeContentAfterAdPlayback bracket an ad break: pause when an ad takes
     * over, and resume when it ends.
     */
    void pauseContentForAdPlayback();

    void resumeContentAfterAdPlayback();

    void seekBySecond(long positionSecond);

    void notifyAllAdComplete();

    void play();

    void pause();

    void release();
}
