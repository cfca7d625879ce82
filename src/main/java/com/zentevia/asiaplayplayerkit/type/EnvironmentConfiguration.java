/*
 * Reads the production VCMS base URL from the network settings each time it is asked; nothing here
 * caches it.
 */
package com.zentevia.asiaplayplayerkit.type;

import environment.Environment;
import network2.ApiConfig;

/**
 * VCMS server URLs of the environments the kit knows.
 */
public class EnvironmentConfiguration {
    /**
     * The production VCMS server: the PROD environment's VCMS host of the settings (network2.ApiConfig).
     */
    public static String getPRODVCMSEnvironmentConfiguration() {
        return ApiConfig.fromSettings(Environment.PROD).getVcmsBaseUrl();
    }
}
