/*
 * Mutable holder; both fields start at 0, so an untouched instance asks for the defaults.
 */
package com.zentevia.asiaplayplayerkit.base;

/**
 * Buffer settings for a new player, in milliseconds; a value of 0 or less uses the kit's default.
 */
public class ExoplayerInitialization {
    public int minBufferMiniSec;
    public int maxBufferMiniSec;
}
