/*
 * Holds the views of the home native ad: the ad root, the advertiser and store text with the
 * container around them, the app icon, headline, body, call to action, media view, and the mute
 * and play buttons. It only stores what it is given and returns the root.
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
 * The views of the home's native ad layout (res/layout/ad_home.xml), found by NativeAdBinder.
 */
public final class AdBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final AutoDividerLinearLayout adAdvertiserInfoContainer;

    @NonNull
    public final RoundImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final TextView adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final ImageButton adMute;

    @NonNull
    public final ImageButton adPlay;

    @NonNull
    public final TextView adStore;

    /**
     * Nothing is looked up or checked here. The caller must pass every view already found,
     * non-null, and in this order; two TextViews can be swapped without any compile error.
     */
    public AdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
            @NonNull AutoDividerLinearLayout adAdvertiserInfoContainer, @NonNull RoundImageView adAppIcon,
            @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
            @NonNull MediaView adMedia, @NonNull ImageButton adMute, @NonNull ImageButton adPlay,
            @NonNull TextView adStore) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAdvertiserInfoContainer = adAdvertiserInfoContainer;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adMute = adMute;
        this.adPlay = adPlay;
        this.adStore = adStore;
    }

    /**
     * Returns the NativeAdView as its own type, which narrows ViewBinding's View return.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }
}
