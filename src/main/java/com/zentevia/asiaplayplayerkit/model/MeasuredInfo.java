/*
 * Mutable holder; bandwidth is 0 until it is set.
 */
package com.zentevia.asiaplayplayerkit.model;

/**
 * Network measurements of the player: the estimated bandwidth in bits per second.
 */
public class MeasuredInfo {
    public long bandwidth;
}
