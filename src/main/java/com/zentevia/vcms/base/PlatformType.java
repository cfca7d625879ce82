/*
 * Maps each platform constant to its lowercase header string, which callers read through getKey
 * rather than through the constant's name.
 */
package com.zentevia.vcms.base;

/**
 * Platform sent to VCMS in the ASIAPLAY-PLATFORM header: MOBILE for phones and tablets, BIGSCREEN
 * for TV devices. The key is the header value.
 */
public enum PlatformType {
    MOBILE("mobile"),
    BIGSCREEN("bigscreen");

    private final String key;

    PlatformType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
