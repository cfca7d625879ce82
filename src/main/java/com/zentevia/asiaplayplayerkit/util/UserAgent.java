package com.zentevia.asiaplayplayerkit.util;

import android.content.Context;

import androidx.media3.common.util.Util;

public class UserAgent {
    /**
     * media3's user agent, named after the app's label.
     */
    public static String getUserAgent(Context context){
        return Util.getUserAgent(context, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }
}
