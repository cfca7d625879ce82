/*
 * Lists nine fixed action kinds, such as START, BUFFERING and AD_END, with no extra data.
 */
package com.zentevia.vcms.model3

enum class PlayerActionType {
    START, STOP, HDCP, BUFFERING, BUFFERED, CHANGE_NETWORK, CHANGE_RESOLUTION, AD_START, AD_END
}
