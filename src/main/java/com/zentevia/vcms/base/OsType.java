/*
 * Single-value enum whose only constant, APP, hands the lowercase header string "app" to callers
 * through getKey.
 */
package com.zentevia.vcms.base;

/**
 * OS type sent to VCMS in the ASIAPLAY-OS-TYPE header; the key is the header value.
 */
public enum OsType {
    APP("app");

    private final String key;

    OsType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
