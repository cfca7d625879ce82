/*
 * Two-value enum with a lenient parser that never throws and falls back to VOD.
 */
package com.zentevia.vcms.base;

/**
 * Kind of a VCMS video: VOD for on-demand videos, CHANNEL for live channels.
 */
public enum VideoType {
    VOD,
    CHANNEL;

    /**
     * Reads the media info's "videoType" value by constant name, ignoring case. A missing or
     * unknown value gives VOD, the media info's default.
     */
    public static VideoType parse(String value) {
        if (value != null) {
            for (VideoType type : values()) {
                // The match compares against name(), so "channel", "Channel" and "CHANNEL" all
                // give CHANNEL, while "live" falls through to VOD.
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return VOD;
    }
}
