/*
 * Defines a metadata key constant and a Parcelable record carrying a video id and a video type
 * that defaults to VOD.
 */
package com.zentevia.asiaplayplayerkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.vcms.base.VideoType;

public class PlayerMetadata {
    public static final String KEY_MEDIA_METADATA = "KEY_MEDIA_METADATA";

    public static class MediaResourceMetadata implements Parcelable {
        public String videoId;
        public VideoType videoType = VideoType.VOD;

        public MediaResourceMetadata() {

        }

        /**
         * Reads fields in the order writeToParcel wrote them, so the two must change together.
         */
        public MediaResourceMetadata(Parcel in) {
            videoId = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoId);
        }

        /**
         * Parcel looks up this public static field by name to rebuild instances and arrays.
         */
        public static final Creator<MediaResourceMetadata> CREATOR = new Creator<MediaResourceMetadata>() {
            @Override
            public MediaResourceMetadata createFromParcel(Parcel in) {
                return new MediaResourceMetadata(in);
            }

            @Override
            public MediaResourceMetadata[] newArray(int size) {
                return new MediaResourceMetadata[size];
            }
        };
    }
}
