/*
 * Each query opens a new Widevine MediaDrm, reads one HDCP value and closes the MediaDrm in
 * finally when it was created, so nothing is held between calls. Any failure to create or query it
 * gives HDCP_LEVEL_UNKNOWN instead of throwing. hdcpLevelToDisplayText hands the level to
 * WatchLogInputUtils for its text form.
 */
package com.zentevia.asiaplayplayerkit;

import android.media.MediaDrm;

import androidx.annotation.RequiresApi;
import androidx.media3.common.C;

import com.zentevia.asiaplayplayerkit.watchlog.WatchLogInputUtils;

/**
 * Reads the device's Widevine HDCP levels for watch logs. Levels are MediaDrm's HDCP_* values;
 * HDCP_LEVEL_UNKNOWN (0) when Widevine is not available.
 */
public class DeviceMediaProfileCollector {

    /**
     * The highest HDCP level the device supports.
     */
    @RequiresApi(28)
    public static int obtainWidevineHDCPLevel() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            // The value is read before finally runs close, so closing cannot change the result.
            return mediaDrm.getMaxHdcpLevel();
        } catch (Exception e) {
            return MediaDrm.HDCP_LEVEL_UNKNOWN;
        } finally {
            if (mediaDrm != null) {
                mediaDrm.close();
            }
        }
    }

    /**
     * The HDCP level of the display connected now.
     */
    @RequiresApi(28)
    public static int obtainWidevineConnectedHDCPLevel() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            return mediaDrm.getConnectedHdcpLevel();
        } catch (Exception e) {
            return MediaDrm.HDCP_LEVEL_UNKNOWN;
        } finally {
            if (mediaDrm != null) {
                mediaDrm.close();
            }
        }
    }

    public static String hdcpLevelToDisplayText(int level) {
        return WatchLogInputUtils.hdcpLevelToDisplayText(level);
    }
}
