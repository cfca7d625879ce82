package com.zentevia.vcms.model3;

import serialization.FieldName;

/**
 * Video section of the device properties, sent as strings with fixed keys.
 */
public class VideoProperties {
    @FieldName("bitrate")
    public String bitrate;
    @FieldName("resolution")
    public String resolution;
    @FieldName("subtitleLang")
    public String subtitleLang;

    @Override
    public String toString() {
        return "VideoProperties{" +
                "bitrate='" + bitrate + '\'' +
                ", resolution='" + resolution + '\'' +
                ", subtitleLang='" + subtitleLang + '\'' +
                '}';
    }
}
