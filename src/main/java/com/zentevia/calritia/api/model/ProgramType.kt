/*
 * A plain enum with no data; code branches on the constant alone.
 */
package com.zentevia.calritia.api.model

/** What a program entry is: a video on demand, or an ad slot in a list. */
enum class ProgramType {
    VOD,
    AD
}
