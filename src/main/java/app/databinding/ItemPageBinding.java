/*
 * Inflates the landscape item page's ad layout and binds its six views in one step. inflate looks
 * up all six first and throws once if any is missing. Otherwise it casts the root to NativeAdView
 * and stores the views. The error message names the layout, not the missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;

/**
 * The landscape item page's native ad (res/layout/ad_item_page.xml): icon, headline, advertiser and
 * store, call to action.
 */
public final class ItemPageBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final TextView advertiser;

    @NonNull
    public final RoundImageView icon;

    @NonNull
    public final AutoDividerLinearLayout divider;

    @NonNull
    public final TextView store;

    @NonNull
    public final TextView callToAction;

    @NonNull
    public final TextView headline;

    public ItemPageBinding(@NonNull NativeAdView rootView, @NonNull TextView advertiser, @NonNull RoundImageView icon,
            @NonNull AutoDividerLinearLayout divider, @NonNull TextView store, @NonNull TextView callToAction,
            @NonNull TextView headline) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.icon = icon;
        this.divider = divider;
        this.store = store;
        this.callToAction = callToAction;
        this.headline = headline;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against parent without attaching, so the root gets the parent's layout params
        // and the caller adds it itself.
        View view = inflater.inflate(R.layout.ad_item_page, parent, false);
        TextView advertiser = ViewBindings.findChildViewById(view, R.id.ad_advertiser);
        RoundImageView icon = ViewBindings.findChildViewById(view, R.id.ad_app_icon);
        AutoDividerLinearLayout divider = ViewBindings.findChildViewById(view, R.id.ad_advertiser_info_container);
        TextView store = ViewBindings.findChildViewById(view, R.id.ad_store);
        TextView callToAction = ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
        TextView headline = ViewBindings.findChildViewById(view, R.id.ad_headline);
        // All lookups run before this check, so a single missing view is enough to fail, but the
        // message cannot say which one.
        if (advertiser == null || icon == null || divider == null || store == null || callToAction == null || headline == null) {
            // getResourceName on a layout id returns package:layout/ad_item_page.
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.ad_item_page));
        }
        // The layout's root must be a NativeAdView, or this cast throws ClassCastException.
        return new ItemPageBinding((NativeAdView) view, advertiser, icon, divider, store, callToAction, headline);
    }
}
