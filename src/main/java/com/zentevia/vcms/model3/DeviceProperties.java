/*
 * Groups HDCP, bandwidth, delay and buffering readings with nested video and audio sections.
 * toString prints every field, and the nested sections print through their own toString.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

/**
 * Device state sent with a watch log; the keys are fixed by SerializedName.
 */
public class DeviceProperties {
    @SerializedName("hdcp")
    public String hdcp;
    @SerializedName("bandwidth")
    public String bandwidth;
    @SerializedName("delayTime")
    public String delayTime;
    /**
     * Unlike the string readings here, this is an int, so Gson writes it as a JSON number, and it
     * is 0 when unset.
     */
    @SerializedName("bufferCounts")
    public int bufferCounts;
    @SerializedName("video")
    public VideoProperties video;
    @SerializedName("audio")
    public AudioProperties audio;

    @Override
    public String toString() {
        return "DeviceProperties{" +
                "hdcp='" + hdcp + '\'' +
                ", bandwidth='" + bandwidth + '\'' +
                ", delayTime='" + delayTime + '\'' +
                ", bufferCounts=" + bufferCounts +
                ", video=" + video +
                ", audio=" + audio +
                '}';
    }
}
