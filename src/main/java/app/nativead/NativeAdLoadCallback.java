package app.nativead;

import com.google.android.gms.internal.ads.hw;

import t9.b_2;
import wf.l_2;

public final class NativeAdLoadCallback implements b_2.c_2 {
    public final NativeAdLoader loader;
    public final NativeAdLoader.NativeAdHolder nativeAdHolder;
    public final l_2 callback;

    public NativeAdLoadCallback(NativeAdLoader.NativeAdHolder nativeAdHolder, NativeAdLoader nativeAdLoader, l_2 callback) {
        this.loader = nativeAdLoader;
        this.nativeAdHolder = nativeAdHolder;
        this.callback = callback;
    }

    @Override
    public final void a(hw nativeAd) {
        // An ad that arrives after the loader was destroyed is released and the holder reset, so
        // nothing keeps a dead ad.
        if (this.loader.destroyed) {
            // The loader is no longer active: discard the ad and report no result
            nativeAd.a();
            this.nativeAdHolder.reset();
            this.callback.b(null);
        } else {
            this.nativeAdHolder.nativeAd = nativeAd;
            // Time of load in wall-clock milliseconds, stored with the ad for later use by whoever
            // receives the holder.
            this.nativeAdHolder.loadedAt = System.currentTimeMillis();
            this.callback.b(this.nativeAdHolder);
        }
    }
}
