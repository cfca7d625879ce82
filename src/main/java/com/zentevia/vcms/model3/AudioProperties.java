package com.zentevia.vcms.model3;

import serialization.FieldName;

/**
 * Audio section of the device properties, with keys fixed by FieldName.
 */
public class AudioProperties {
    @FieldName("bitrate")
    public String bitrate;
    @FieldName("lang")
    public String lang;

    @Override
    public String toString() {
        return "AudioProperties{" +
                "bitrate='" + bitrate + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
