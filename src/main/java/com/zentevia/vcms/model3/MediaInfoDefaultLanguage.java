/*
 * Parcelable pair of default language choices, one for audio and one for subtitles. Both are
 * strings, written audio first and then subtitle, and the Parcel constructor reads them in that
 * order. CPMediaInfo embeds this object with writeParcelable, which writes the class name ahead of
 * these fields.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfoDefaultLanguage implements Parcelable{
    public String audio;
    public String subtitle;

    public MediaInfoDefaultLanguage() {
    }

    public MediaInfoDefaultLanguage(Parcel in) {
        audio = in.readString();
        subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audio);
        dest.writeString(subtitle);
    }

    public static final Creator<MediaInfoDefaultLanguage> CREATOR = new Creator<MediaInfoDefaultLanguage>() {
        @Override
        public MediaInfoDefaultLanguage createFromParcel(Parcel in) {
            return new MediaInfoDefaultLanguage(in);
        }

        @Override
        public MediaInfoDefaultLanguage[] newArray(int size) {
            return new MediaInfoDefaultLanguage[size];
        }
    };
}
