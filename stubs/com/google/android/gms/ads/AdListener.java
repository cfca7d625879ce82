// Stand-in for the Google Mobile Ads SDK's AdListener: the ad lifecycle callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdClicked() {}
}
