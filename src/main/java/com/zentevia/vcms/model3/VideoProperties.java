/*
 * Video section of the device properties: bitrate, resolution and subtitle language, all strings,
 * each bound to a fixed JSON key. toString prints all three.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class VideoProperties {
    @SerializedName("bitrate")
    public String bitrate;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("subtitleLang")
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
