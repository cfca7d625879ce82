package com.zentevia.vcms.model3;

import serialization.FieldName;

/**
 * One watch log entry: the action, the playback position in seconds, and optional error and device
 * details.
 */
public class WatchLogDetailInput {
    @FieldName("actionType")
    public ActionType actionType;
    @FieldName("currentSecond")
    public int currentSecond;
    @FieldName("errorProperties")
    public ErrorProperties errorProperties;
    @FieldName("deviceProperties")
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
