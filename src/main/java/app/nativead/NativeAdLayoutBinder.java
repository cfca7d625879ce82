/*
 * Fills the views supplied by NativeAdViews with one loaded NativeAd and shows the result in a
 * container. bindNativeAd registers the asset views with the NativeAdView, copies in text and the
 * icon, and hides views whose asset is missing. It wires play and mute buttons when the video has
 * custom controls, and attaches a NativeVideoCallback that keeps those buttons in step with
 * playback. The static bindPlayButton and bindMuteButton derive a button's visibility and icon
 * from the current video state; the click listeners and the video callback share them.
 */
package app.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLayoutBinder {
    public final NativeAdViews views;
    /**
     * When true, NativeVideoCallback plays the video, muted, as soon as it starts.
     */
    public final boolean autoPlayVideo;

    public NativeAdLayoutBinder(Context context, NativeAdViews nativeAdViews, boolean z) {
        this.views = nativeAdViews;
        this.autoPlayVideo = z;
    }

    /**
     * Shows the view (VISIBLE, 0) only for video whose controller has custom controls enabled, and
     * picks the mute or sound icon from isMuted. Every other case, null media included, hides it
     * with GONE (8).
     */
    public static void bindMuteButton(View view, MediaContent mediaContent) {
        boolean hasVideoController;
        if (mediaContent == null) {
            view.setVisibility(8);
            return;
        }
        MediaContent nativeMediaContent = mediaContent;
        if (nativeMediaContent.hasVideoContent()) {
            hasVideoController = nativeMediaContent.getVideoController().isCustomControlsEnabled();
        } else {
            hasVideoController = false;
        }
        if (hasVideoController) {
            view.setVisibility(0);
            if (nativeMediaContent.getVideoController().isMuted()) {
                setIconResource(view, R.drawable.vector_ic_player_mute);
            } else {
                setIconResource(view, R.drawable.vector_ic_player_sound);
            }
            return;
        }
        view.setVisibility(8);
    }

    /**
     * Uses the same visibility rule as bindMuteButton. The icon is the platform pause image while
     * playing and the play image in any other playback state, so a paused or ended video shows
     * play.
     */
    public static void bindPlayButton(View view, MediaContent mediaContent) {
        boolean hasVideoController;
        if (mediaContent == null) {
            view.setVisibility(8);
            return;
        }
        MediaContent nativeMediaContent = mediaContent;
        if (nativeMediaContent.hasVideoContent()) {
            hasVideoController = nativeMediaContent.getVideoController().isCustomControlsEnabled();
        } else {
            hasVideoController = false;
        }
        if (hasVideoController) {
            view.setVisibility(0);
            // Playback state 1 means playing
            if (nativeMediaContent.getVideoController().getPlaybackState() == 1) {
                setIconResource(view, android.R.drawable.ic_media_pause);
            } else {
                setIconResource(view, android.R.drawable.ic_media_play);
            }
        } else {
            view.setVisibility(8);
        }
    }

    /**
     * Sets the icon as image content on an ImageView and as the background on any other view type.
     */
    public static void setIconResource(View view, int i) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(i);
        } else {
            view.setBackgroundResource(i);
        }
    }

    /**
     * Returns true once the ad is bound and its root is placed in the container; a null ad empties
     * the container and returns false.
     */
    public final boolean bindNativeAd(NativeAd nativeAdData) {
        Drawable drawable;
        NativeAdViews nativeAdViews = this.views;
        if (nativeAdData == null) {
            nativeAdViews.getContainer().removeAllViews();
            return false;
        }
        ViewGroup container = nativeAdViews.getContainer();
        NativeAdView nativeAdRoot = nativeAdViews.getNativeAdRoot();
        NativeAdView nativeAdView = nativeAdViews.getNativeAdView();
        // The media view is registered and then read back from the NativeAdView, so the hierarchy
        // listener goes on whatever view the ad view now holds.
        nativeAdView.setMediaView(nativeAdViews.getMediaView());
        MediaView mediaView = nativeAdView.getMediaView();
        if (mediaView != null) {
            mediaView.setOnHierarchyChangeListener(new ImageAdjustListener());
        }
        nativeAdView.setHeadlineView(nativeAdViews.getHeadlineView());
        nativeAdView.setBodyView(nativeAdViews.getBodyView());
        nativeAdView.setCallToActionView(nativeAdViews.getCallToActionView());
        nativeAdView.setIconView(nativeAdViews.getIconView());
        // Price and star rating are never shown: their views are cleared and unregistered with
        // null.
        nativeAdViews.clearPriceView();
        nativeAdView.setPriceView(null);
        nativeAdViews.clearStarRatingView();
        nativeAdView.setStarRatingView(null);
        nativeAdView.setStoreView(nativeAdViews.getStoreView());
        nativeAdView.setAdvertiserView(nativeAdViews.getAdvertiserView());
        // Each text asset may be null; the branches below hide the matching view instead of
        // showing empty text.
        String headline = nativeAdData.getHeadline();
        String body = nativeAdData.getBody();
        String callToAction = nativeAdData.getCallToAction();
        String price = nativeAdData.getPrice();
        String store = nativeAdData.getStore();
        Double starRating = nativeAdData.getStarRating();
        String advertiser = nativeAdData.getAdvertiser();
        TextView headlineView = nativeAdViews.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(headline);
        }
        MediaContent mediaContent = nativeAdData.getMediaContent();
        if (mediaContent != null) {
            MediaView mediaView2 = nativeAdViews.getMediaView();
            if (mediaView2 != null) {
                mediaView2.setMediaContent(mediaContent);
            }
        }
        // A missing body makes its view INVISIBLE (4) rather than GONE, so it keeps its space in
        // the layout; call to action, advertiser and store follow the same pattern.
        if (body == null) {
            View bodyView = nativeAdViews.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(4);
            }
        } else {
            View bodyView2 = nativeAdViews.getBodyView();
            if (bodyView2 != null) {
                bodyView2.setVisibility(0);
            }
            TextView bodyView3 = nativeAdViews.getBodyView();
            if (bodyView3 != null) {
                bodyView3.setText(body);
            }
        }
        if (callToAction == null) {
            View callToActionView = nativeAdViews.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(4);
            }
        } else {
            View callToActionView2 = nativeAdViews.getCallToActionView();
            if (callToActionView2 != null) {
                callToActionView2.setVisibility(0);
            }
            TextView callToActionView3 = nativeAdViews.getCallToActionView();
            if (callToActionView3 != null) {
                callToActionView3.setText(callToAction);
            }
        }
        // Unlike the text views, a missing icon is set to GONE (8) and frees its space.
        if (nativeAdData.getIcon() == null) {
            ImageView iconView = nativeAdViews.getIconView();
            if (iconView != null) {
                iconView.setVisibility(8);
            }
        } else {
            AppCompatImageView iconView2 = nativeAdViews.getIconView();
            if (iconView2 != null) {
                NativeAd.Image icon = nativeAdData.getIcon();
                if (icon != null) {
                    drawable = icon.getDrawable();
                } else {
                    drawable = null;
                }
                iconView2.setImageDrawable(drawable);
            }
            ImageView iconView3 = nativeAdViews.getIconView();
            if (iconView3 != null) {
                iconView3.setVisibility(0);
            }
        }
        if (price == null) {
            nativeAdViews.clearPriceView();
        } else {
            nativeAdViews.clearPriceView();
            nativeAdViews.clearPriceView();
        }
        if (starRating == null) {
            nativeAdViews.clearStarRatingView();
        } else {
            nativeAdViews.clearStarRatingView();
            nativeAdViews.clearStarRatingView();
        }
        if (advertiser == null) {
            View advertiserView = nativeAdViews.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setVisibility(4);
            }
        } else {
            TextView advertiserView2 = nativeAdViews.getAdvertiserView();
            if (advertiserView2 != null) {
                advertiserView2.setText(advertiser);
            }
            View advertiserView3 = nativeAdViews.getAdvertiserView();
            if (advertiserView3 != null) {
                advertiserView3.setVisibility(0);
            }
        }
        if (store == null) {
            View storeView = nativeAdViews.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(4);
            }
        } else {
            View storeView2 = nativeAdViews.getStoreView();
            if (storeView2 != null) {
                storeView2.setVisibility(0);
            }
            TextView storeView3 = nativeAdViews.getStoreView();
            if (storeView3 != null) {
                storeView3.setText(store);
            }
        }
        // Dividers are updated only after every visibility change above, so they see the final
        // shown and hidden state of the child views.
        AutoDividerLinearLayout dividerLayout = nativeAdViews.getDividerLayout();
        if (dividerLayout != null) {
            dividerLayout.updateDividers();
        }
        // This is called only after every asset view has been set on the ad view.
        nativeAdView.setNativeAd(nativeAdData);
        MediaContent mediaContent2 = nativeAdData.getMediaContent();
        // Play and mute buttons are wired only for video with custom controls enabled. For images,
        // or for video on the SDK's own controls, both buttons are hidden.
        if (mediaContent2 != null && mediaContent2.hasVideoContent() && mediaContent2.getVideoController().isCustomControlsEnabled()) {
            View playView = nativeAdViews.getPlayView();
            if (playView != null) {
                bindPlayButton(playView, mediaContent2);
                // Each listener toggles playback or mute on click and then redraws its own button.
                playView.setOnClickListener(new PlayClickListener(playView, this, mediaContent2));
            }
            View muteView = nativeAdViews.getMuteView();
            if (muteView != null) {
                bindMuteButton(muteView, mediaContent2);
                muteView.setOnClickListener(new MuteClickListener(muteView, this, mediaContent2));
            }
        } else {
            View playView3 = nativeAdViews.getPlayView();
            if (playView3 != null) {
                playView3.setVisibility(8);
            }
            View muteView3 = nativeAdViews.getMuteView();
            if (muteView3 != null) {
                muteView3.setVisibility(8);
            }
        }
        // The callback is attached to any video, with muteOnStart false. It redraws the buttons on
        // play, pause and mute events and applies autoPlayVideo when the video starts.
        if (mediaContent2 != null && mediaContent2.hasVideoContent()) {
            VideoController videoController = mediaContent2.getVideoController();
            videoController.setVideoLifecycleCallbacks(new NativeVideoCallback(this, nativeAdData, videoController, false));
        }
        // Clearing old children first leaves only this ad's root in the container, even when a new
        // ad is bound over an old one.
        container.removeAllViews();
        container.addView(nativeAdRoot);
        return true;
    }
}
