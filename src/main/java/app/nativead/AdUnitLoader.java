/*
 * Pairs one ad unit id and three request options with a NativeAdLoader, and starts a native ad
 * load with them on demand. Each loadAd call passes a fresh holder's load status to the loader,
 * along with a NativeAdRequestListener that wraps the caller's callback.
 */
package app.nativead;

import bf.a_2;

public final class AdUnitLoader {
    public final NativeAdLoader loader;
    public final String adUnitId;
    public final boolean requestMultipleImages;
    public final boolean startVideoMuted;
    public final boolean customControlsRequested;

    public AdUnitLoader(NativeAdLoader nativeAdLoader, String str, boolean z, boolean z2, boolean z3) {
        this.loader = nativeAdLoader;
        this.adUnitId = str;
        this.requestMultipleImages = z;
        this.startVideoMuted = z2;
        this.customControlsRequested = z3;
    }

    public final void loadAd(a_2.a_3 callback) {
        boolean z = this.requestMultipleImages;
        boolean z2 = this.startVideoMuted;
        boolean z3 = this.customControlsRequested;
        NativeAdLoader nativeAdLoader = this.loader;
        String adUnitId = this.adUnitId;
        // A new holder on every call gives each request its own result slot.
        NativeAdLoader.NativeAdHolder nativeAdHolder = new NativeAdLoader.NativeAdHolder();
        nativeAdLoader.load(adUnitId, z, z2, z3, nativeAdHolder.loadStatus, new NativeAdRequestListener(callback, nativeAdHolder, adUnitId, nativeAdLoader));
    }
}
