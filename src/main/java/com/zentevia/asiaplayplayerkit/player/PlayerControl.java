package com.zentevia.asiaplayplayerkit.player;

/**
 * Basic transport controls of a player.
 */
public interface PlayerControl {
    /**
     * Starts or resumes playback.
     */
    void play();

    /**
     * Pauses playback.
     */
    void pause();

    /**
     * Stops playback and releases the player for good.
     */
    void shutdown();

    /**
     * Seeks to the given content position, in seconds.
     */
    void seekToCurrentSecond(int second);
}
