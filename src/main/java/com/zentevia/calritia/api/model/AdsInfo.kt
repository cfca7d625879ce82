/*
 * Wraps one private, optional ad unit id that defaults to null.
 */
package com.zentevia.calritia.api.model

data class AdsInfo(
    private val adUnitId: String? = null
)
