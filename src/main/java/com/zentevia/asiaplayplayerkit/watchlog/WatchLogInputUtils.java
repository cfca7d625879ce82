/*
 * Builds WatchLogDetailInput records from a PlayerAnalytics snapshot and an integer HDCP level.
 * generateWatchLogInput fills a record for a given action with no error part.
 * generateErrorWatchLogInput fixes the action to FAIL and adds the code, message and stack trace.
 * Both read the current play position and build device properties, which nest video and audio
 * properties read from the same analytics object, so every value reflects the player at the moment
 * of the call.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.vcms.model3.ActionType;
import com.zentevia.vcms.model3.AudioProperties;
import com.zentevia.vcms.model3.DeviceProperties;
import com.zentevia.vcms.model3.ErrorProperties;
import com.zentevia.vcms.model3.ResolutionType;
import com.zentevia.vcms.model3.VideoProperties;
import com.zentevia.vcms.model3.WatchLogDetailInput;

public class WatchLogInputUtils {

    private static AudioProperties generateAudioProperties(PlayerAnalytics cpPlayerKitInstance){
        AudioProperties audioProperties = new AudioProperties();
        // The bitrate is divided by 1024 before being turned into text, as is the video bitrate
        // below.
        audioProperties.bitrate = String.valueOf(cpPlayerKitInstance.getAudioBitrate() / 1024L);
        audioProperties.lang = cpPlayerKitInstance.getAudioLanguage();
        return audioProperties;
    }

    private static DeviceProperties generateDeviceProperties(PlayerAnalytics cpPlayerKitInstance, int hdcpLevel){
        DeviceProperties deviceProperties = new DeviceProperties();
        // The HDCP level becomes a display string, while the bandwidth is stored unscaled.
        deviceProperties.hdcp = hdcpLevelToDisplayText(hdcpLevel);
        deviceProperties.bandwidth = String.valueOf(cpPlayerKitInstance.getBandwidth());
        deviceProperties.video = generateVideoProperties(cpPlayerKitInstance);
        deviceProperties.audio = generateAudioProperties(cpPlayerKitInstance);
        return deviceProperties;
    }

    private static ErrorProperties generateErrorProperties(String code, String message, String stackTrace){
        ErrorProperties errorProperties = new ErrorProperties();
        errorProperties.code = code;
        errorProperties.message = message;
        errorProperties.stackTrace = stackTrace;
        return errorProperties;
    }

    public static WatchLogDetailInput generateErrorWatchLogInput(PlayerAnalytics cpPlayerKitInstance, int hdcpLevel, String errorCode, String errorMessage, String stackTrace){
        WatchLogDetailInput watchLogDetailInput = new WatchLogDetailInput();
        // Error records always use FAIL, whatever action was in progress.
        watchLogDetailInput.actionType = ActionType.FAIL;
        watchLogDetailInput.currentSecond = cpPlayerKitInstance.getCurrentPlayPositionSecond();
        watchLogDetailInput.deviceProperties = generateDeviceProperties(cpPlayerKitInstance, hdcpLevel);
        watchLogDetailInput.errorProperties = generateErrorProperties(errorCode, errorMessage, stackTrace);
        return watchLogDetailInput;
    }

    private static VideoProperties generateVideoProperties(PlayerAnalytics cpPlayerKitInstance){
        VideoProperties videoProperties = new VideoProperties();

        videoProperties.bitrate = String.valueOf(cpPlayerKitInstance.getVideoBitrate() / 1024L);
        // Only the height decides the resolution label; the width is not read.
        int heightPx = cpPlayerKitInstance.getResolutionHeight();
        videoProperties.resolution = setResolution(heightPx);
        videoProperties.subtitleLang = cpPlayerKitInstance.getSubtitleLanguage();
        return videoProperties;
    }

    public static WatchLogDetailInput generateWatchLogInput(ActionType actionType, PlayerAnalytics cpPlayerKitInstance, int hdcpLevel){
        WatchLogDetailInput watchLogDetailInput = new WatchLogDetailInput();
        watchLogDetailInput.actionType = actionType;
        watchLogDetailInput.currentSecond = cpPlayerKitInstance.getCurrentPlayPositionSecond();
        watchLogDetailInput.deviceProperties = generateDeviceProperties(cpPlayerKitInstance, hdcpLevel);
        // Normal records carry no error part; only generateErrorWatchLogInput fills one.
        watchLogDetailInput.errorProperties = null;
        return watchLogDetailInput;
    }

    /**
     * Maps known HDCP level codes to text: Integer.MAX_VALUE to a no-digital-output label, 2 to 6
     * to version strings from 1.0 to 2.3, and 0 or any unlisted value, negatives included, to
     * UNKNOWN.
     */
    public static String hdcpLevelToDisplayText(int level) {
        switch (level) {
            case Integer.MAX_VALUE:
                return "HDCP_NO_DIGITAL_OUTPUT";
            case 6:
                return "2.3";
            case 5:
                return "2.2";
            case 4:
                return "2.1";
            case 3:
                return "2.0";
            case 2:
                return "1.0";
            case 1:
                return "";
            case 0:
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Picks the label from the highest threshold the height reaches, checking from the top down;
     * for example, 1080 and 1439 both give FHD, 1440 gives QHD, and 2160 or more gives UHD.
     */
    public static String setResolution(int heightPx) {
        final int MAX_DURATION_UHD = 2160;
        final int MAX_DURATION_QHD = 1440;
        final int MAX_DURATION_FHD = 1080;
        final int MAX_DURATION_HD = 720;
        if (heightPx >= MAX_DURATION_UHD) {
            return ResolutionType.UHD.name();
        } else if (heightPx >= MAX_DURATION_QHD) {
            return ResolutionType.QHD.name();
        } else if (heightPx >= MAX_DURATION_FHD) {
            return ResolutionType.FHD.name();
        } else if (heightPx >= MAX_DURATION_HD) {
            return ResolutionType.HD.name();
        } else {
            return ResolutionType.HD.name();
        }
    }
}
