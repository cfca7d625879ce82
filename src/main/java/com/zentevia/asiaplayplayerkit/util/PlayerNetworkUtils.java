/*
 * Static helpers that classify HTTP 401 and 403 statuses, detect whether the device runs in
 * television UI mode, and read a whole stream into one string.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlayerNetworkUtils {

    /**
     * True only for 401 and 403; every other code, including other 4xx statuses, gives false.
     */
    public static boolean isOAuthOrAccessDenyStatus(int httpCode){
        return httpCode == 403 || httpCode == 401;
    }

    /**
     * A null context gives false; otherwise the result is true when the UiModeManager reports the
     * television mode type.
     */
    public static boolean ensureIsRunOnTV(Context context){
        if (context==null){
            return false;
        }

        boolean isTV=false;
        isTV = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))
                .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        if (isTV){
           return true;
        }

        String packageName = context.getPackageName();
        if (packageName!=null && packageName.contains(".tv")){
            isTV=false;
        }

        return isTV;
    }

    /**
     * Reads lines until end of stream and joins them without separators, so "a\nb" becomes "ab".
     * On IOException it prints the trace and returns whatever was read so far. Closing the reader
     * also closes the given stream.
     */
    public static String getStringFromInputStream(InputStream is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
