/*
 * Plain data holder: the fields are public and mutable, nothing is checked, and obtain does the
 * same as the constructor. Each field left null falls back to its default on its own, apart from
 * the others.
 */
package com.zentevia.asiaplayplayerkit;

import com.zentevia.vcms.base.PlatformType;

/**
 * Where and as what the player asks VCMS for media info, set by the app on a CPPlayer2 through
 * setEnvironConfiguration. A null field keeps the default: VCMSHelperV3's own host, no territory,
 * Build.MODEL as device model and PlatformType.MOBILE.
 */
public class EnvironmentConfig {
    /**
     * Base URL of the VCMS server (media info is read from {endpoint}/video/v3/mediaInfo/{videoId}).
     */
    public String vcmsEnvironmentEndPoint;
    public String environmentTerritory;
    public String vcmdDeviceModel;
    public PlatformType platformType;

    /**
     * A new configuration with every field unset.
     */
    public static EnvironmentConfig obtain() {
        return new EnvironmentConfig();
    }
}
