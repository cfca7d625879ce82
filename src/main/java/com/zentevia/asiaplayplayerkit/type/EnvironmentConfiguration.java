package com.zentevia.asiaplayplayerkit.type;

/**
 * VCMS server URLs of the environments the kit knows.
 */
public class EnvironmentConfiguration {
    /**
     * The production VCMS server, the same host VCMSHelperV3 uses when none is set.
     */
    private static final String PROD_VCMS_ENDPOINT = "https://media-service.example";

    public static String getPRODVCMSEnvironmentConfiguration() {
        return PROD_VCMS_ENDPOINT;
    }
}
