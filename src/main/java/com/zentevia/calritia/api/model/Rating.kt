package com.zentevia.calritia.api.model

import ce.c_2

/**
 * Both fields are private with no accessors, so type and message are reachable only through the
 * generated equals, hashCode, toString and copy.
 */
data class Rating(
    @field:c_2("type")
    private var type: String? = null,
    @field:c_2("message")
    private var message: String? = null
)
