/*
 * Reports the player's version code and name from BuildConfig and the playback framework's name
 * and version; getFrameworkInfo joins the two with a slash.
 */
package com.zentevia.asiaplayplayerkit;

public class PlayerVersion {
    public static int getVersionCode(){
        return BuildConfig.PLAYER_VERSION_CODE;
    }

    public static String getVersionName(){
        return BuildConfig.PLAYER_VERSION_NAME;
    }

    public static String getFramework(){
        return "AndroidXMedia3";
    }

    public static String getFrameworkVersion(){
        return BuildConfig.EXO_VERSION;
    }

    public static String getFrameworkInfo(){
        return getFramework() + "/" + getFrameworkVersion();
    }
}
