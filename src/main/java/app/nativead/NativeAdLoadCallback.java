/*
 * Receives a loaded native ad and passes it on through a Function1 callback. Normally it fills the
 * shared holder with the ad and a load timestamp. If the loader was destroyed in the meantime, the
 * ad is destroyed, the holder reset and the callback given null.
 */
package app.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader loader;
    public final NativeAdLoader.NativeAdHolder nativeAdHolder;
    public final Function1 callback;

    public NativeAdLoadCallback(NativeAdLoader.NativeAdHolder nativeAdHolder, NativeAdLoader nativeAdLoader, Function1 callback) {
        this.loader = nativeAdLoader;
        this.nativeAdHolder = nativeAdHolder;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (this.loader.destroyed) {
            // The loader is no longer active: discard the ad and report no result
            nativeAd.destroy();
            this.nativeAdHolder.reset();
            this.callback.invoke(null);
        } else {
            this.nativeAdHolder.nativeAd = nativeAd;
            // The arrival time is stored as wall-clock milliseconds alongside the ad.
            this.nativeAdHolder.loadedAt = System.currentTimeMillis();
            this.callback.invoke(this.nativeAdHolder);
        }
    }
}
