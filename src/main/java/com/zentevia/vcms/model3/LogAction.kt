/*
 * Base for Parcelable player actions that share a type, an action second and an optional current
 * second.
 */
package com.zentevia.vcms.model3

import android.os.Parcelable

abstract class LogAction: Parcelable {
    abstract var actionType: String
    abstract var actionSecond: Int
    abstract var currentSecond: Int?
}
