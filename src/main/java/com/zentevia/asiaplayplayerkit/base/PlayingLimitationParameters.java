/*
 * Mutable holder; maxBitRate starts at 0, so an unset instance puts no cap on the bitrate.
 */
package com.zentevia.asiaplayplayerkit.base;

/**
 * Limits the media info puts on content playback; kept so they apply again when content restarts
 * after an ad. maxBitRate is in bits per second, 0 for no limit.
 */
public class PlayingLimitationParameters {
    public int maxBitRate;
}
