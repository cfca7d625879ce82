/*
 * Tag for a media item: it is content by default and becomes an ad once setupAd stores the Ad and
 * clears the content flag; setupAd returns this for chaining.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import com.google.ads.interactivemedia.v3.api.Ad;

public class MediaTag {
    private boolean isAd;
    private boolean isContent;
    private Ad ad;

    public MediaTag() {
        isAd = false;
        isContent = true;
    }

    public Ad getAd() {
        return ad;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isContent() {
        return isContent;
    }

    public MediaTag setupAd(Ad ad) {
        this.ad = ad;
        this.isAd = true;
        this.isContent = false;

        return this;
    }
}
