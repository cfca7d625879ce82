/*
 * Lists the player events a watch log can report, passed as the action to
 * PlayerWatchable.onPlayerWatchLog; five of the values are marked deprecated.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

public enum WatchAction {
        CONTENT_START,CONTENT_BUFFERING,CONTENT_BUFFER_READY,CONTENT_MEDIA_END,HEART_BEAT,ON_PAUSE_REQUEST,ON_STOP_REQUEST,ON_VALID_STOP_REQUEST,
        @Deprecated FAST_FORWARD,
        @Deprecated REQUEST_PLAY_SPEED_CHANGE,
        @Deprecated REWIND,
        @Deprecated CHANGE_SUBTITLE,
        @Deprecated CHANGE_AUDIO,
        ON_ENTER_AD, ON_RESUME_CONTENT, ON_CONTENT_RESOLUTION_CHANGE, ON_NETWORK_CHANGE
    }
