/*
 * Checked exception that carries a status code, the raw error body and, when that body parses as a
 * JSON object, its "code" and "message" entries. The full static factory stores every argument and
 * parses the body. The four-argument factory delegates to it with a null cause, and the throwable
 * factory only wraps its argument.
 */
package com.zentevia.vcms.core;

import org.json.JSONException;
import org.json.JSONObject;

public class VCMSResponseException extends Exception{
    /**
     * Starts at 200 and is changed only by the full factory, so exceptions built through a
     * constructor or the throwable factory report 200.
     */
    public int responseCode = 200;
    public Throwable throwable;
    public String message;
    public String errorBody;
    public String errorCode;
    public String errorMessage;
    public VCMSResponseException(String message) {
        super(message);
    }

    public VCMSResponseException(String message, Throwable e) {
        super(message, e);
    }

    public static VCMSResponseException generateVCMSResponseException(String aMessage, int statusCode, String message, String errorBody, Throwable throwable){
        VCMSResponseException responseException =  new VCMSResponseException(aMessage, throwable);
        responseException.responseCode = statusCode;
        responseException.message = message;
        responseException.errorBody = errorBody;
        responseException.throwable = throwable;
        if(errorBody != null) {
            try {
                // optString returns an empty string for a missing key, so a JSON body without
                // "code" or "message" leaves these fields empty rather than null.
                JSONObject jsonObject = new JSONObject(errorBody);
                responseException.errorCode = jsonObject.optString("code");
                responseException.errorMessage = jsonObject.optString("message");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        return responseException;
    }

    public static VCMSResponseException generateVCMSResponseException(String aMessage, int statusCode, String message, String errorBody){
        return generateVCMSResponseException(aMessage, statusCode, message, errorBody, null);
    }

    public static VCMSResponseException generateVCMSResponseException(Throwable e){
        return new VCMSResponseException(e);
    }

    public VCMSResponseException(Throwable e) {
        super(e);
    }

    @Override
    public String toString() {
        return "VCMSResponseException{" +
                "responseCode=" + responseCode +
                ", message='" + message + '\'' +
                ", errorBody='" + errorBody + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
