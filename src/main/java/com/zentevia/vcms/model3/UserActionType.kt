/*
 * Names the player and user interactions as constants. The models shown here hold their action
 * type as a plain String.
 */
package com.zentevia.vcms.model3

enum class UserActionType {
    PLAY,

    PAUSE,

    CLOSE,

    FAST_FORWARD,

    REWIND,

    CHANGE_AUDIO,

    CHANGE_SUBTITLE,

    FULLSCREEN,

    EXIT_FULLSCREEN,

    SPEED_RATE,

    SEEK,

    EXIT_SEEK,

    MUTE,

    UNMUTE,

    WATCH_NEXT,

    CHROMECAST,

    SKIP_INTRO,

    SKIP_RECAP,

    WATCH_CREDIT,

    OPEN_EPISODES,

    JUMP_EPISODES
}
