/*
 * Adapts a generated fullscreen ad layout binding to the NativeAdViews contract, so shared
 * native-ad code can fill the headline, body, icon, media, store and call-to-action views without
 * knowing the layout. Every getter reads straight from the binding or from the container passed
 * in, and no field changes after construction.
 */
package app.calritia.itempage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.FullscreenAdBinding;
import app.nativead.NativeAdViews;
import kotlin.jvm.internal.Intrinsics;

import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdViewHolder implements NativeAdViews {
    /**
     * Generated binding for the ad layout; it is not null-checked, so a null binding shows up only
     * when a getter dereferences it.
     */
    public final FullscreenAdBinding binding;
    /**
     * Host view group for the ad, handed back unchanged by getContainer; the constructor rejects
     * null here with a Kotlin null-parameter exception.
     */
    public final ViewGroup container;

    public AdViewHolder(FullscreenAdBinding fullscreenAdBinding, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        this.binding = fullscreenAdBinding;
        this.container = viewGroup;
    }

    @Override // app.nativead.NativeAdViews
    public final TextView getAdvertiserView() {
        return this.binding.advertiserView;
    }

    @Override // app.nativead.NativeAdViews
    public final TextView getBodyView() {
        return this.binding.bodyView;
    }

    @Override // app.nativead.NativeAdViews
    public final TextView getCallToActionView() {
        return this.binding.callToActionView;
    }

    @Override // app.nativead.NativeAdViews
    public final ViewGroup getContainer() {
        return this.container;
    }

    @Override // app.nativead.NativeAdViews
    public final AutoDividerLinearLayout getDividerLayout() {
        return this.binding.dividerLayout;
    }

    @Override // app.nativead.NativeAdViews
    public final TextView getHeadlineView() {
        return this.binding.headlineView;
    }

    @Override // app.nativead.NativeAdViews
    public final RoundImageView getIconView() {
        return this.binding.iconView;
    }

    @Override // app.nativead.NativeAdViews
    public final MediaView getMediaView() {
        return this.binding.mediaView;
    }

    @Override // app.nativead.NativeAdViews
    public final View getMuteView() {
        return this.binding.muteView;
    }

    @Override // app.nativead.NativeAdViews
    public final NativeAdView getNativeAdRoot() {
        return this.binding.rootView;
    }

    @Override // app.nativead.NativeAdViews
    public final NativeAdView getNativeAdView() {
        NativeAdView nativeAdView = this.binding.rootView;
        // Unlike getNativeAdRoot, this getter asserts that the root is non-null and throws a
        // NullPointerException naming getRoot if it is not, so its callers can rely on a non-null
        // view.
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "getRoot(...)");
        return nativeAdView;
    }

    @Override // app.nativead.NativeAdViews
    public final View getPlayView() {
        return this.binding.playView;
    }

    @Override // app.nativead.NativeAdViews
    public final TextView getStoreView() {
        return this.binding.storeView;
    }

    /**
     * Empty: this holder exposes no price or star rating view to clear.
     */
    @Override // app.nativead.NativeAdViews
    public final void clearPriceView() {
    }

    @Override // app.nativead.NativeAdViews
    public final void clearStarRatingView() {
    }
}
