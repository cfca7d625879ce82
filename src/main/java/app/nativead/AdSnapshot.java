package app.nativead;

import m9.y2_2;
import t9.b_2;

public final class AdSnapshot {
    public final String adUnitId;
    public final String advertiser;
    public final String body;
    public final String headline;

    /**
     * Copies only the text fields; media content is touched but nothing from it is kept.
     */
    public AdSnapshot(String str, b_2 nativeAdData) {
        this.adUnitId = str;
        this.headline = nativeAdData.e();
        this.body = nativeAdData.c();
        y2_2 mediaContent = nativeAdData.g();
        if (mediaContent != null) {
            mediaContent.b();
        }
        this.advertiser = nativeAdData.b();
    }
}
