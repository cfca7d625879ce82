/*
 * Single-value enum whose PREMIUM constant carries the lowercase query value "premium" through
 * getKey.
 */
package com.zentevia.vcms.base;

/**
 * Watch type asked for with a VCMS token (the watch_type query parameter); the key is that value.
 */
public enum WatchType {
    PREMIUM("premium");

    private final String key;

    WatchType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
