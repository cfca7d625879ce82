package com.zentevia.asiaplayplayerkit.watchlog

/**
 * When a watch-log event happened: the player's content position in seconds and the kit's tick
 * clock (PlayerTimer2) in milliseconds.
 */
class PlayerTimeClock(@JvmField val playerCurrentProgressSecond: Long, @JvmField val tickTimeClockMillis: Long)
