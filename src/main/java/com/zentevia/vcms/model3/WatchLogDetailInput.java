/*
 * One watch log entry: an action type, the current playback second, and error and device sections,
 * each bound to a fixed JSON key. toString nests the sections' own toString output and prints null
 * for a section that is not set.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class WatchLogDetailInput {
    @SerializedName("actionType")
    public ActionType actionType;
    @SerializedName("currentSecond")
    public int currentSecond;
    @SerializedName("errorProperties")
    public ErrorProperties errorProperties;
    @SerializedName("deviceProperties")
    public DeviceProperties deviceProperties;

    @Override
    public String toString() {
        return "WatchLogDetailInput{" +
                "actionType=" + actionType +
                ", currentSecond=" + currentSecond +
                ", errorProperties=" + errorProperties +
                ", deviceProperties=" + deviceProperties +
                '}';
    }
}
