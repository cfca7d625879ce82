/*
 * Adapts an ItemPageBinding and its parent ViewGroup to the NativeAdViews contract, so the shared
 * native-ad code can fill this item layout through one interface. Views the layout lacks are
 * reported as null (media, body, mute, play), and the star-rating and price clear hooks do
 * nothing, so callers must handle null returns. Both getNativeAdView and getNativeAdRoot hand back
 * binding.rootView.
 */
package app.itempage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.databinding.ItemPageBinding;
import app.nativead.NativeAdViews;

public final class ItemPageViewHolder implements NativeAdViews {
    public final ItemPageBinding binding;
    /**
     * Parent group returned by getContainer; it is supplied by the caller, not read from the
     * binding.
     */
    public final ViewGroup container;

    public ItemPageViewHolder(ItemPageBinding itemPageBinding, ViewGroup container) {
        this.binding = itemPageBinding;
        this.container = container;
    }

    @Override
    public TextView getAdvertiserView() {
        return this.binding.advertiser;
    }

    @Override
    public MediaView getMediaView() {
        // Null because this layout has no media view, so the ad is shown without one.
        return null;
    }

    @Override
    public NativeAdView getNativeAdView() {
        return this.binding.rootView;
    }

    @Override
    public RoundImageView getIconView() {
        return this.binding.icon;
    }

    @Override
    public AutoDividerLinearLayout getDividerLayout() {
        return this.binding.divider;
    }

    @Override
    public TextView getStoreView() {
        return this.binding.store;
    }

    @Override
    public NativeAdView getNativeAdRoot() {
        return this.binding.rootView;
    }

    @Override
    public ViewGroup getContainer() {
        return this.container;
    }

    @Override
    public TextView getBodyView() {
        return null;
    }

    @Override
    public TextView getCallToActionView() {
        return this.binding.callToAction;
    }

    @Override
    public TextView getHeadlineView() {
        return this.binding.headline;
    }

    @Override
    public View getMuteView() {
        return null;
    }

    @Override
    public View getPlayView() {
        return null;
    }

    @Override
    public void clearStarRatingView() {
    }

    @Override
    public void clearPriceView() {
    }
}
