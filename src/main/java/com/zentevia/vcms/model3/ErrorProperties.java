package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

/**
 * Error details sent with a watch log; a field renamed in Java keeps its key through SerializedName.
 */
public class ErrorProperties {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("stackTrace")
    public String stackTrace;

    @Override
    public String toString() {
        return "ErrorProperties{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
    }
}
