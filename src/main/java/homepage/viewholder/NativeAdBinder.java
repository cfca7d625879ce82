/*
 * Inflates the home native-ad layout, checks every child view it needs, and hands the views to
 * NativeAdLayoutBinder to fill from a Google Mobile Ads NativeAd. bind looks the views up in a
 * fixed order, wraps them in an AdBinding and then in AdBindingHolder. AdBindingHolder exposes
 * those views, and the target container, through the NativeAdViews interface. A new view tree is
 * inflated on each bind call.
 */
package homepage.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.databinding.AdBinding;
import app.nativead.NativeAdLayoutBinder;
import app.nativead.NativeAdViews;

import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinder {
    /**
     * Reaches the layout binder only through AdBindingHolder.getContainer; this class never adds
     * views to it itself.
     */
    public final ViewGroup container;

    public NativeAdBinder(@NonNull FrameLayout container) {
        this.container = container;
    }

    public final void bind(@NonNull Context context, @NonNull NativeAd data) {
        // Inflated with no parent, so the root's layout params are not applied here. The root is
        // later cast to NativeAdView, so the layout's root must be of that type or a
        // ClassCastException follows.
        final View adRoot = LayoutInflater.from(context).inflate(R.layout.ad_home, null, false);
        // missingId is set to the id of the next view before each lookup. When any lookup returns
        // null, the exception at the end therefore names exactly that view.
        int missingId = R.id.ad_advertiser;
        // Lookups stop at the first missing view. The order advertiser, info container, icon,
        // body, call to action, headline, media, mute, play, store decides which name is reported
        // when several views are absent.
        TextView advertiser = (TextView) ViewBindings.findChildViewById(adRoot, R.id.ad_advertiser);
        if (advertiser != null) {
            missingId = R.id.ad_advertiser_info_container;
            AutoDividerLinearLayout infoContainer = (AutoDividerLinearLayout) ViewBindings.findChildViewById(adRoot, R.id.ad_advertiser_info_container);
            if (infoContainer != null) {
                missingId = R.id.ad_app_icon;
                RoundImageView appIcon = (RoundImageView) ViewBindings.findChildViewById(adRoot, R.id.ad_app_icon);
                if (appIcon != null) {
                    missingId = R.id.ad_body;
                    TextView body = (TextView) ViewBindings.findChildViewById(adRoot, R.id.ad_body);
                    if (body != null) {
                        missingId = R.id.ad_call_to_action;
                        TextView callToAction = (TextView) ViewBindings.findChildViewById(adRoot, R.id.ad_call_to_action);
                        if (callToAction != null) {
                            missingId = R.id.ad_headline;
                            TextView headline = (TextView) ViewBindings.findChildViewById(adRoot, R.id.ad_headline);
                            if (headline != null) {
                                missingId = R.id.ad_media;
                                MediaView media = (MediaView) ViewBindings.findChildViewById(adRoot, R.id.ad_media);
                                if (media != null) {
                                    missingId = R.id.ad_mute;
                                    ImageButton mute = (ImageButton) ViewBindings.findChildViewById(adRoot, R.id.ad_mute);
                                    if (mute != null) {
                                        missingId = R.id.ad_play;
                                        ImageButton play = (ImageButton) ViewBindings.findChildViewById(adRoot, R.id.ad_play);
                                        if (play != null) {
                                            missingId = R.id.ad_store;
                                            TextView store = (TextView) ViewBindings.findChildViewById(adRoot, R.id.ad_store);
                                            if (store != null) {
                                                NativeAdView root = (NativeAdView) adRoot;
                                                AdBinding adLayout = new AdBinding(root, advertiser, infoContainer, appIcon, body,
                                                        callToAction, headline, media, mute, play, store);
                                                // Pairs the views with the container so that
                                                // NativeAdLayoutBinder receives both through one
                                                // NativeAdViews object.
                                                NativeAdViews viewHolder = new AdBindingHolder(adLayout, container);
                                                NativeAdLayoutBinder nativeBinder = new NativeAdLayoutBinder(context, viewHolder, true);
                                                // Returning here skips the throw, so reaching the
                                                // end of the method means a lookup failed.
                                                nativeBinder.bindNativeAd(data);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id, which makes
        // the failing view easy to find in the layout.
        String resourceName = adRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps the AdBinding fields onto NativeAdViews. It keeps no state beyond the binding and the
     * container, and each getter returns the same view on every call.
     */
    public static final class AdBindingHolder implements NativeAdViews {

        public final ViewGroup container;
        public final AdBinding binding;

        public AdBindingHolder(@NonNull AdBinding binding, @NonNull ViewGroup container) {
            this.binding = binding;
            this.container = container;
        }

        @Override
        public final TextView getAdvertiserView() {
            return binding.adAdvertiser;
        }

        @Override
        public final TextView getBodyView() {
            return binding.adBody;
        }

        @Override
        public final TextView getCallToActionView() {
            return binding.adCallToAction;
        }

        /**
         * The advertiser info container, an AutoDividerLinearLayout, is what getDividerLayout
         * returns.
         */
        @Override
        public final AutoDividerLinearLayout getDividerLayout() {
            return binding.adAdvertiserInfoContainer;
        }

        @Override
        public final TextView getHeadlineView() {
            return binding.adHeadline;
        }

        @Override
        public final MediaView getMediaView() {
            return binding.adMedia;
        }

        @Override
        public final View getMuteView() {
            return binding.adMute;
        }

        @Override
        public final View getPlayView() {
            return binding.adPlay;
        }

        @Override
        public final TextView getStoreView() {
            return binding.adStore;
        }

        /**
         * This getter and getNativeAdView both return binding.rootView, so callers of either get
         * the same view.
         */
        @Override
        public final NativeAdView getNativeAdRoot() {
            NativeAdView root = binding.rootView;
            return root;
        }

        @Override
        public final NativeAdView getNativeAdView() {
            return binding.rootView;
        }

        @Override
        public final RoundImageView getIconView() {
            return binding.adAppIcon;
        }

        /**
         * AdBinding holds no star-rating view, so there is nothing to clear.
         */
        @Override
        public final void clearStarRatingView() {
            // do nothing
        }

        /**
         * AdBinding holds no price view either.
         */
        @Override
        public final void clearPriceView() {
            // do nothing
        }

        @Override
        public final ViewGroup getContainer() {
            return container;
        }
    }
}
