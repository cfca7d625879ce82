/*
 * Holds the full-page native ad's views as found by the caller: the NativeAdView root, the
 * advertiser and store text with their divider container, the icon, headline, body, call to
 * action, media view, and the mute and play buttons. It stores them and returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;

/**
 * The views of the portrait item page's full-page native ad (res/layout/ad_fullscreen.xml), found
 * by FullscreenAdPageHolder.
 */
public final class FullscreenAdBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final TextView advertiserView;

    @NonNull
    public final AutoDividerLinearLayout dividerLayout;

    @NonNull
    public final RoundImageView iconView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView callToActionView;

    @NonNull
    public final TextView headlineView;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final ImageButton muteView;

    @NonNull
    public final ImageButton playView;

    @NonNull
    public final TextView storeView;

    /**
     * Nothing is looked up or checked here. Views must come non-null and in this order, and two
     * TextViews such as headline and body would be swapped without any error.
     */
    public FullscreenAdBinding(@NonNull NativeAdView rootView, @NonNull TextView advertiserView,
            @NonNull AutoDividerLinearLayout dividerLayout, @NonNull RoundImageView iconView,
            @NonNull TextView bodyView, @NonNull TextView callToActionView, @NonNull TextView headlineView,
            @NonNull MediaView mediaView, @NonNull ImageButton muteView, @NonNull ImageButton playView,
            @NonNull TextView storeView) {
        this.rootView = rootView;
        this.advertiserView = advertiserView;
        this.dividerLayout = dividerLayout;
        this.iconView = iconView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.headlineView = headlineView;
        this.mediaView = mediaView;
        this.muteView = muteView;
        this.playView = playView;
        this.storeView = storeView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }
}
