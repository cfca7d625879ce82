/*
 * One subtitle track, made of a language and a source string, parceled as two strings in that
 * order. CPMediaInfo writes a list of these with writeTypedList and rebuilds it through CREATOR,
 * so the constructor and writeToParcel must stay in step.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleInfo implements Parcelable {
    public String language;
    public String src;

    public SubtitleInfo() {
    }

    public SubtitleInfo(Parcel in) {
        language = in.readString();
        src = in.readString();
    }

    /**
     * createTypedArrayList calls createFromParcel once for each list element.
     */
    public static final Creator<SubtitleInfo> CREATOR = new Creator<SubtitleInfo>() {
        @Override
        public SubtitleInfo createFromParcel(Parcel in) {
            return new SubtitleInfo(in);
        }

        @Override
        public SubtitleInfo[] newArray(int size) {
            return new SubtitleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SubtitleInfo{" +
                "language='" + language + '\'' +
                ", src='" + src + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(src);
    }
}
