/*
 * Holds the endpoints and tokens for one backend environment. It can be copied field by field with
 * assign, builds JSON request headers carrying a bearer token, and is passed between Android
 * components as a Parcelable.
 */
package com.zentevia.asiaplayplayerkit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplayplayerkit.type.EnvironmentConfiguration;

import java.util.HashMap;
import java.util.Map;

public class EnvironmentInfo implements Parcelable {

    private String watchLogUrl;
    private String accessToken;
    private String vcmsAccessToken;
    private String vcmsEnvironmentUrl;

    private String apiEnvironmentTerritory;

    /**
     * A fresh instance starts with an empty watch-log URL and token and the production VCMS URL;
     * the VCMS token and territory stay null until they are set.
     */
    public EnvironmentInfo() {
        watchLogUrl = "";
        accessToken = "";
        vcmsEnvironmentUrl = EnvironmentConfiguration.getPRODVCMSEnvironmentConfiguration();
        apiEnvironmentTerritory = null;
    }

    /**
     * Reads must follow the order in which writeToParcel writes; only the watch-log URL, access
     * token and VCMS URL are carried, so the VCMS token and territory are null in the rebuilt
     * object.
     */
    public EnvironmentInfo(Parcel in) {
        watchLogUrl = in.readString();
        accessToken = in.readString();
        vcmsEnvironmentUrl = in.readString();
    }

    public static final Creator<EnvironmentInfo> CREATOR = new Creator<EnvironmentInfo>() {
        @Override
        public EnvironmentInfo createFromParcel(Parcel in) {
            return new EnvironmentInfo(in);
        }

        @Override
        public EnvironmentInfo[] newArray(int size) {
            return new EnvironmentInfo[size];
        }
    };

    /**
     * Copies all five fields from the given instance; a null argument leaves this object unchanged
     * rather than clearing it.
     */
    public void assign(EnvironmentInfo environmentInfo) {
        if (null != environmentInfo) {
            this.watchLogUrl = environmentInfo.watchLogUrl;
            this.accessToken = environmentInfo.accessToken;
            this.vcmsAccessToken = environmentInfo.vcmsAccessToken;
            this.vcmsEnvironmentUrl = environmentInfo.vcmsEnvironmentUrl;
            this.apiEnvironmentTerritory = environmentInfo.apiEnvironmentTerritory;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiEnvironmentTerritory() {
        return apiEnvironmentTerritory;
    }

    /**
     * Builds a new map on each call, so callers may add entries without affecting later calls; a
     * null token yields "Bearer null" because string concatenation turns null into that text.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json;charset=utf-8");
        String token = "Bearer " + accessToken;
        header.put("Authorization", token);

        return header;
    }

    public String getVCMSAccessToken() {
        return vcmsAccessToken;
    }

    public String getVcmsEnvironmentUrl() {
        return vcmsEnvironmentUrl;
    }

    public String getWatchLogUrl() {
        return watchLogUrl;
    }

    /**
     * Set access token
     *
     * @param accessToken next access token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiEnvironmentTerritory(String apiEnvironmentTerritory) {
        this.apiEnvironmentTerritory = apiEnvironmentTerritory;
    }

    public void setVCMSAccessToken(String vcmsAccessToken) {
        this.vcmsAccessToken = vcmsAccessToken;
    }

    public void setVcmsEnvironmentUrl(String vcmsEnvironmentUrl) {
        this.vcmsEnvironmentUrl = vcmsEnvironmentUrl;
    }

    public void setWatchLogUrl(String watchLogUrl) {
        this.watchLogUrl = watchLogUrl;
    }

    @Override
    public String toString() {
        return "EnvironmentInfo{" +
                "watchLogUrl='" + watchLogUrl + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", vcmsEnvironmentUrl='" + vcmsEnvironmentUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(watchLogUrl);
        dest.writeString(accessToken);
        dest.writeString(vcmsEnvironmentUrl);
    }
}
