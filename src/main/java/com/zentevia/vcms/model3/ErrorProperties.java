package com.zentevia.vcms.model3;

import serialization.FieldName;

/**
 * Error details sent with a watch log; a field renamed in Java keeps its key through FieldName.
 */
public class ErrorProperties {
    @FieldName("code")
    public String code;
    @FieldName("message")
    public String message;
    @FieldName("stackTrace")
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
