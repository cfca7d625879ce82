package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

/**
 * Audio section of the device properties, with keys fixed by SerializedName.
 */
public class AudioProperties {
    @SerializedName("bitrate")
    public String bitrate;
    @SerializedName("lang")
    public String lang;

    @Override
    public String toString() {
        return "AudioProperties{" +
                "bitrate='" + bitrate + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
