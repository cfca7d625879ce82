/*
 * Parcelable pair of card entries, one for a warning and one for a rating. Each is written with
 * writeParcelable and read back with CardInfo's class loader, warning first and then rating. The
 * read order must match the write order, or the two entries swap.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverCardInfo implements Parcelable {
    public CardInfo warning;
    public CardInfo rating;

    public CoverCardInfo() {
    }


    public CoverCardInfo(Parcel in) {
        warning = in.readParcelable(CardInfo.class.getClassLoader());
        rating = in.readParcelable(CardInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(warning, flags);
        dest.writeParcelable(rating, flags);
    }

    public static final Creator<CoverCardInfo> CREATOR = new Creator<CoverCardInfo>() {
        @Override
        public CoverCardInfo createFromParcel(Parcel in) {
            return new CoverCardInfo(in);
        }

        @Override
        public CoverCardInfo[] newArray(int size) {
            return new CoverCardInfo[size];
        }
    };
}
