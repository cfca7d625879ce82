/*
 * Declares the contract for sending one watch-log record with a token, platform and device
 * details, and an optional callback for the result; VCMSHelperV3Kt implements it.
 */
package com.zentevia.vcms.corev3

import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.model3.WatchLogDetail

import callback.WatchLogSendCallback

interface WatchLogHelper {
    fun sendWatchLog(
        token: String?,
        watchLogDetail: WatchLogDetail?,
        listener: WatchLogSendCallback?,
        platformType: PlatformType,
        deviceType: DeviceType,
        deviceModel: String,
        osType: OsType,
        osVersion: String,
        appVersion: String
    )

}
