/*
 * Media description for one video that can pass between Android components as a Parcel.
 * writeToParcel and the Parcel constructor share one field order, which differs from the
 * declaration order: for example, maxResolution is handled before mediaInfoDefaultLanguage and
 * terminate. The signed token map goes through the paired static helpers, which write a count and
 * then key and value strings.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.zentevia.vcms.base.License;
import com.zentevia.vcms.base.VideoType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPMediaInfo implements Parcelable {
    public String videoId;
    public VideoType videoType = VideoType.VOD;
    public int duration;
    public String videoUrl;
    public OfflineInfo offline;
    @Deprecated
    public Map<String,String> signedCdnToken;
    public String ratingCardUrl;
    public String adTagUrl;
    public List<SubtitleInfo> subtitleInfo;
    public License license;
    public int maxBitrate;
    public int terminate;
    public int maxResolution;
    public CoverCardInfo cards;
    public MediaInfoDefaultLanguage mediaInfoDefaultLanguage;
    @SerializedName("reportId")
    public String reportId;
    public String thumbnailUrl;

    public CPMediaInfo() {
    }

    public CPMediaInfo(Parcel in) {
        videoId = in.readString();
        String videoTypeStr = in.readString();
        // A null name, which is what a null videoType is written as, and a name that valueOf
        // rejects both leave the initializer's VOD in place. So a null videoType comes back as
        // VOD.
        if (videoTypeStr != null) {
            try {
                videoType = VideoType.valueOf(videoTypeStr);
            } catch (Exception e) {
                //ignoreError
            }
        }
        duration = in.readInt();
        videoUrl = in.readString();
        offline = in.readParcelable(OfflineInfo.class.getClassLoader());
        // Always yields a map, so a null signedCdnToken comes back as an empty map.
        signedCdnToken = readHashMapFromParcel(in);
        ratingCardUrl = in.readString();
        subtitleInfo = in.createTypedArrayList(SubtitleInfo.CREATOR);
        license = in.readParcelable(License.class.getClassLoader());
        maxBitrate = in.readInt();
        maxResolution = in.readInt();
        mediaInfoDefaultLanguage = in.readParcelable(MediaInfoDefaultLanguage.class.getClassLoader());
        terminate = in.readInt();
        cards = in.readParcelable(CoverCardInfo.class.getClassLoader());
        adTagUrl = in.readString();
        reportId = in.readString();
        thumbnailUrl = in.readString();
    }

    public static HashMap<String, String> readHashMapFromParcel(Parcel in) {
        HashMap<String, String> headers = new HashMap<>();
        String key, value;
        // Reads the count written by writeHashMapToParcel, then that many key and value string
        // pairs. If a key repeats, the last value wins.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            key = in.readString();
            value = in.readString();
            headers.put(key, value);
        }
        return headers;
    }

    public static void writeHashMapToParcel(Map<String, String> stringStringMap, Parcel dest) {

        // A null map is written as count 0 so the reader still finds a count. For example, a
        // two-entry map writes 2, then key1, value1, key2, value2.
        int size = stringStringMap != null ? stringStringMap.size() : 0;
        dest.writeInt(size);
        if (stringStringMap != null)
            for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        // The enum is written by name so that the reader can map it back with valueOf.
        if (videoType != null) {
            dest.writeString(videoType.name());
        } else {
            dest.writeString(null);
        }
        dest.writeInt(duration);
        dest.writeString(videoUrl);
        dest.writeParcelable(offline, flags);
        writeHashMapToParcel(signedCdnToken,dest);
        dest.writeString(ratingCardUrl);
        // Paired with createTypedArrayList on read: elements are written without class names and
        // rebuilt with SubtitleInfo.CREATOR.
        dest.writeTypedList(subtitleInfo);
        dest.writeParcelable(license, flags);
        dest.writeInt(maxBitrate);
        dest.writeInt(maxResolution);
        dest.writeParcelable(mediaInfoDefaultLanguage, flags);
        dest.writeInt(terminate);
        dest.writeParcelable(cards, flags);
        dest.writeString(adTagUrl);
        dest.writeString(reportId);
        dest.writeString(thumbnailUrl);
    }


    public static final Creator<CPMediaInfo> CREATOR = new Creator<CPMediaInfo>() {
        @Override
        public CPMediaInfo createFromParcel(Parcel in) {
            return new CPMediaInfo(in);
        }

        @Override
        public CPMediaInfo[] newArray(int size) {
            return new CPMediaInfo[size];
        }
    };
}
