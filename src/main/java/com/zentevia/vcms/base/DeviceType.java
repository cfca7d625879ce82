/*
 * Single-value enum whose ANDROID constant carries the header string taken from Constants.ANDROID,
 * read through getKey.
 */
package com.zentevia.vcms.base;

import com.zentevia.vcms.core.Constants;

/**
 * Device type sent to VCMS in the ASIAPLAY-DEVICE-TYPE header; the key is the header value.
 */
public enum DeviceType {
    ANDROID(Constants.ANDROID);

    private final String key;

    DeviceType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
