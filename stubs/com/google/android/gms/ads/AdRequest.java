// Stand-in for the Google Mobile Ads SDK's AdRequest: one ad request (this app sets no targeting).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
