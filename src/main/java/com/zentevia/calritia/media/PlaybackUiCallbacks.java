/*
 * Receives time-bar updates from MediaUiController and PlayerEventListener: a live flag, duration,
 * position and buffered position in seconds, and change notices.
 */
package com.zentevia.calritia.media;

public interface PlaybackUiCallbacks {
    void onSeekBarAttached(SeekBarListener listener);
    void onSeekBarDetached(SeekBarListener listener);
    void onPlaybackUpdated();

    void onPlaybackStarted();

    void setLive(boolean isLive);

    void setDuration(int durationSecond);
    void setPosition(int positionSecond);

    void setBufferedPosition(int positionSecond);
}
