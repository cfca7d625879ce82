/*
 * Holds one private integer, temp, which starts at 0 when omitted.
 */
package com.zentevia.calritia.api.model

data class PlayerInfo(private var temp: Int = 0)
