/*
 * Turns exceptions into text for watch-log error reports. buildStackTraceString puts an optional
 * JSON summary ahead of the printed stack traces of an exception and its causes.
 * generateVCMSExceptionJsonLog wraps a VCMS response exception as JSON: it uses that trace when
 * the exception has a cause, and the error message and code otherwise.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import com.zentevia.asiaplayplayerkit.util.PlayerErrorUtils;
import com.zentevia.vcms.core.VCMSResponseException;
import com.google.gson.JsonObject;

import java.io.PrintWriter;
import java.io.StringWriter;

public class VCMSWatchErrorLogDetailsGenerator {
    /**
     * Upper bound on how many links of the cause chain are printed, which keeps the output
     * bounded.
     */
    private static int MAX_DEEP = 16;

    public static String buildStackTraceString(Throwable e) {
        StringBuilder builder = new StringBuilder();
        String json = PlayerErrorUtils.generatePlayerErrorToTrackJsonLog(e, true, true);
        if (json!=null){
            builder.append(json).append("\n\n");
        }
        // Prints the exception, then each cause in turn, stopping at the first null cause or after
        // 16 entries.
        for (int i = 0; i < MAX_DEEP && e != null; i++) {
            builder.append(getStackTraceString(e)).append("\n");
            e = e.getCause();
        }
        return builder.toString();
    }

    public static String generateVCMSExceptionJsonLog(VCMSResponseException vcmsException) {
        JsonObject jsonObject = new JsonObject();
        // A null exception yields an empty JSON object, {}.
        if (vcmsException == null) {
            return jsonObject.toString();
        }
        jsonObject.addProperty("type", "TYPE_VCMS");
        // With a cause, only the combined trace is reported; without one, the message and code go
        // in instead, with the code under the responseCode key.
        if (vcmsException.getCause()!=null) {
            String combineStackTraceString = VCMSWatchErrorLogDetailsGenerator.buildStackTraceString(vcmsException);
            jsonObject.addProperty("traceStack", combineStackTraceString);
        }else{
            jsonObject.addProperty("errorMessage", vcmsException.errorMessage);
            jsonObject.addProperty("responseCode", vcmsException.errorCode);
        }
        return jsonObject.toString();
    }

    private static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        // Flushes the PrintWriter so that all printed text reaches the StringWriter before it is
        // read.
        pw.flush();
        String stack = sw.toString();
        return stack;
    }

}
