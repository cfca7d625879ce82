/*
 * Wraps two calls of VCMSHelperV3. parseMediaInfo turns a JSON string into a CPMediaInfo and adds
 * the reportId field. buildDeviceHeaders passes the device and app details through unchanged and
 * returns the header map the helper builds.
 */
package utils

import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.corev3.VCMSHelperV3
import com.zentevia.vcms.model3.CPMediaInfo
import org.json.JSONObject

/**
 * Helpers shared by the VCMS clients.
 */
object VcmsUtils {

    /**
     * Parses one media-info JSON object: the fields VCMSHelperV3.parseVideoResource reads, plus
     * reportId (null when absent), which the watch logs carry.
     */
    @JvmStatic
    fun parseMediaInfo(json: String): CPMediaInfo {
        // Malformed JSON throws JSONException here, before any field is read.
        val jsonObject = JSONObject(json)
        val mediaInfo = VCMSHelperV3.parseVideoResource(jsonObject)
        // optString with a null fallback leaves reportId null when the key is missing.
        mediaInfo.reportId = jsonObject.optString("reportId", null)
        return mediaInfo
    }

    /**
     * The ASIAPLAY-* device headers sent with every VCMS request.
     */
    @JvmStatic
    fun buildDeviceHeaders(
        platformType: PlatformType,
        deviceType: DeviceType,
        deviceModel: String,
        osType: OsType,
        osVersion: String,
        appVersion: String
    ): Map<String, String> {
        return VCMSHelperV3.generateDeviceInfoProperties(platformType, deviceType, deviceModel, osType, osVersion, appVersion)
    }
}
