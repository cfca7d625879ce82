/*
 * Parcelable holder for an access token, an int expiry value and a watch type. The Parcel
 * constructor reads a string, an int and a string, in the same order writeToParcel writes them.
 * Changing one order without the other misreads every later field.
 */
package com.zentevia.vcms.corev3;

import android.os.Parcel;
import android.os.Parcelable;

public class VCMSToken implements Parcelable {
    public String access_token;
    public int expires_in;
    public String watch_type;
    public VCMSToken (){
    }

    public VCMSToken(Parcel in) {
        access_token = in.readString();
        expires_in = in.readInt();
        watch_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeInt(expires_in);
        dest.writeString(watch_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VCMSToken> CREATOR = new Creator<VCMSToken>() {
        @Override
        public VCMSToken createFromParcel(Parcel in) {
            return new VCMSToken(in);
        }

        @Override
        public VCMSToken[] newArray(int size) {
            return new VCMSToken[size];
        }
    };
}
