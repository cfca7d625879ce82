/*
 * Carries a DRM licence between components through a Parcel. The Parcel constructor and
 * writeToParcel must handle url and then the header map in the same order, and CREATOR rebuilds
 * instances on the receiving side.
 */
package com.zentevia.vcms.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.vcms.model3.CPMediaInfo;

import java.util.Map;

/**
 * DRM licence of a video: the licence server URL and the extra headers its requests carry.
 */
public class License implements Parcelable {
    public String url;
    public Map<String, String> extraHeaders;

    public License() {
    }

    /**
     * Reads url, then the headers, the order writeToParcel uses.
     */
    public License(Parcel in) {
        url = in.readString();
        extraHeaders = CPMediaInfo.readHashMapFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // The map goes through CPMediaInfo's helper so that the reading constructor, which uses
        // the matching CPMediaInfo reader, stays in step with this write.
        CPMediaInfo.writeHashMapToParcel(extraHeaders, dest);
    }

    public static final Creator<License> CREATOR = new Creator<License>() {
        @Override
        public License createFromParcel(Parcel in) {
            return new License(in);
        }

        @Override
        public License[] newArray(int size) {
            return new License[size];
        }
    };
}
