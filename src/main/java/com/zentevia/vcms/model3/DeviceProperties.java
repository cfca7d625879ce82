package com.zentevia.vcms.model3;

import serialization.FieldName;

/**
 * Device state sent with a watch log; the keys are fixed by FieldName.
 */
public class DeviceProperties {
    @FieldName("hdcp")
    public String hdcp;
    @FieldName("bandwidth")
    public String bandwidth;
    @FieldName("delayTime")
    public String delayTime;
    @FieldName("bufferCounts")
    public int bufferCounts;
    @FieldName("video")
    public VideoProperties video;
    @FieldName("audio")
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
