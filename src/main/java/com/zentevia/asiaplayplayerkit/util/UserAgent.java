package com.zentevia.asiaplayplayerkit.util;

import android.content.Context;

import s1.ProgramPageHolder;

public class UserAgent {
    /**
     * Delegates entirely to ProgramPageHolder.
     */
    public static String getUserAgent(Context context){
        return ProgramPageHolder.getUserAgent(context);
    }
}
