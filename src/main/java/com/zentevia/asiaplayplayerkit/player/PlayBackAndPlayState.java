/*
 * Declares five constants naming playback states, from NONE to END.
 */
package com.zentevia.asiaplayplayerkit.player;

public enum PlayBackAndPlayState {
    NONE, IDLE, READY, BUFFERING, END
}
