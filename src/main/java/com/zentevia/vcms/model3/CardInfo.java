/*
 * Parcelable pair of a card image URL and its display time in seconds. The Parcel constructor and
 * writeToParcel must read and write the two fields in one order, and CREATOR uses that constructor
 * to rebuild cards on the receiving side.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cover card (warning or rating): the image URL and how many seconds it stays on screen.
 */
public class CardInfo implements Parcelable {
    public String url;
    public int second;

    public CardInfo(String url, int second) {
        this.url = url;
        this.second = second;
    }

    /**
     * Reads url, then second, the order writeToParcel uses.
     */
    public CardInfo(Parcel in) {
        url = in.readString();
        second = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Writing second before url, or reading the fields that way round, would mix up a string
        // and an int and corrupt the card.
        dest.writeInt(second);
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
