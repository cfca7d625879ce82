/*
 * Parcelable record of whether offline use is supported, plus an int version. CPMediaInfo reads it
 * with this class's loader. Reading takes the byte and then the int, matching writeToParcel's
 * order.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class OfflineInfo implements Parcelable{
    public boolean support;
    public int version;

    public OfflineInfo() {
    }

    public OfflineInfo(Parcel in) {
        // The boolean is written as one byte, 1 for true and 0 for false. Reading treats any
        // nonzero byte as true.
        support = in.readByte() != 0;
        version = in.readInt();
    }

    public static final Creator<OfflineInfo> CREATOR = new Creator<OfflineInfo>() {
        @Override
        public OfflineInfo createFromParcel(Parcel in) {
            return new OfflineInfo(in);
        }

        @Override
        public OfflineInfo[] newArray(int size) {
            return new OfflineInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "OfflineInfo{" +
                "support=" + support +
                ", version=" + version +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (support ? 1 : 0));
        dest.writeInt(version);
    }
}
