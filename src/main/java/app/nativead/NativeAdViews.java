/*
 * Supplies the views that a native ad layout binds into: a container, the root NativeAdView placed
 * in it, the NativeAdView that registers assets, and the individual asset and control views.
 * NativeAdLayoutBinder null-checks each asset and control view before using it.
 */
package app.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public interface NativeAdViews {
    TextView getAdvertiserView();

    AutoDividerLinearLayout getDividerLayout();

    TextView getBodyView();

    TextView getCallToActionView();

    ViewGroup getContainer();

    TextView getStoreView();

    RoundImageView getIconView();

    TextView getHeadlineView();

    MediaView getMediaView();

    View getMuteView();

    View getPlayView();

    NativeAdView getNativeAdRoot();

    NativeAdView getNativeAdView();

    void clearPriceView();

    void clearStarRatingView();

}
