/*
 * Copies the ad unit id and the headline, body and advertiser text of a loaded native ad into
 * final fields at construction; the ad itself is not kept, and a null ad throws
 * NullPointerException.
 */
package app.nativead;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdSnapshot {
    public final String adUnitId;
    public final String advertiser;
    public final String body;
    public final String headline;

    public AdSnapshot(String str, NativeAd nativeAdData) {
        this.adUnitId = str;
        this.headline = nativeAdData.getHeadline();
        this.body = nativeAdData.getBody();
        MediaContent mediaContent = nativeAdData.getMediaContent();
        if (mediaContent != null) {
            mediaContent.hasVideoContent();
        }
        this.advertiser = nativeAdData.getAdvertiser();
    }
}
