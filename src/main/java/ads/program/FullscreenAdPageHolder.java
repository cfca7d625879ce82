/*
 * Pager page that shows a full-screen native ad. bind only records the context and resource and
 * rewinds the motion layout. The ad is chosen and inflated in updateState: it takes the first ad
 * cached in the view model for the program's ad unit, or asks the view model to load one, then
 * removes it from the cache, attaches an impression callback and binds it into the frame
 * container. FullscreenAdCallback holds the holder and the listener weakly and reports impressions
 * with the page's adapter position.
 */
package ads.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AdConfigProvider;
import app.config.Logger;
import app.databinding.FullscreenAdBinding;
import app.databinding.MotionContainerBinding;
import app.calritia.itempage.AdViewHolder;
import app.calritia.itempage.PortraitPagerAdapter;
import app.nativead.AdSnapshot;
import app.nativead.NativeAdLayoutBinder;
import app.nativead.NativeAdLoader;
import app.nativead.AdEventListener;
import androidx.viewbinding.ViewBindings;
import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.RoundImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public final class FullscreenAdPageHolder extends PortraitItemHolder {
    /**
     * Gives access to the motion layout that bind and release rewind, and to the frame container
     * that receives the ad view.
     */
    public final MotionContainerBinding binding;
    public final PortraitItemPageViewModel viewModel;
    /**
     * Listener handed to each FullscreenAdCallback; the constructor check requires it to be
     * non-null.
     */
    public final PortraitPagerAdapter.ItemViewListener itemViewListener3;
    /**
     * Set by bind. updateState does nothing until both context and resource are set, so it has to
     * follow a bind.
     */
    public Context context;
    public ProgramItemPageResource resource;

    public FullscreenAdPageHolder(MotionContainerBinding binding, androidx.fragment.app.Fragment fragment, PortraitItemPageViewModel viewModel, PortraitPagerAdapter.ItemViewListener itemViewListener) {
        super(binding, fragment, viewModel, itemViewListener);
        // These checks run after the super call, so a null fragment, view model or listener fails
        // only after the superclass constructor has already run with it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewListener, "itemViewListener");

        this.binding = binding;
        this.viewModel = viewModel;
        this.itemViewListener3 = itemViewListener;
    }

    @Override
	public final void  bind(Context context, ProgramItemPageResource programResource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.resource  = programResource;
        MotionLayout motionLayout = binding.motionLayout;
        // Progress 0 returns the motion layout to its start state each time the holder is bound to
        // a resource.
        motionLayout.setProgress(0.0f);
    }

    @Override 
	public final void  release() {
        MotionLayout motionLayout = binding.motionLayout;
        // Release rewinds the same motion layout but leaves context and resource set, so a later
        // updateState can still load an ad.
        motionLayout.setProgress(0.0f);
    }

    @Override 
	public final void  updateState(boolean startPlay, Integer lastPage) {
        ProgramItemPageResource resource1 = this.resource;
        Context context = this.context;
        // A missing context, resource or program ends the call without showing anything. So does
        // having no ad available.
        if (context != null) {
            if (resource1 != null) {
                Program program = resource1.getProgram();
                if (program != null) {
                    // A new callback is created on each call and tied to this program, so
                    // impressions report this program's key and title.
                    FullscreenAdCallback fullscreenAdCallback = new FullscreenAdCallback(program, this, this.itemViewListener3);
                    // The program's ad unit key is mapped to the ad unit id, which also keys the
                    // view model's ad cache.
                    String    adUnitId  =  AdConfigProvider.getAdUnitValue(program.getAdUnitKey(), null);
                    List cachedAds = (List) this.viewModel.adCache.get(adUnitId);
                    NativeAdLoader.AdItem param;
                    // The first cached ad for this unit is preferred. An absent list and an empty
                    // list both give null and fall through to loadAd.
                    if (cachedAds != null) {
                        param = (NativeAdLoader.AdItem) kotlin.collections.CollectionsKt.getOrNull(cachedAds, 0);
                    } else {
                        param = null;
                    }

                    if (param != null) {
                        Logger.logDebugWithLabel("ad display from viewModel ", PortraitItemPageViewModel.TAG);
                    } else {
                        // If loadAd returns null, the null check below skips inflation.
                        param = this.viewModel.loadAd   (adUnitId );
                    }
                    // The chosen ad is removed from the unit's cached list so a later call does
                    // not hand it out again. Removing an item that is not in the list changes
                    // nothing.
                    List list = (List) this.viewModel.adCache.get(adUnitId);
                    if (list != null) {
                        kotlin.jvm.internal.TypeIntrinsics.asMutableCollection((Collection) list).remove(param);
                    }

                    // An item without a native ad is treated the same as no item at all.
                    if ((param != null ?  param.nativeAd : null)  != null) {
                        param.listener  = fullscreenAdCallback;
                        FrameLayout frameLayout =  binding.frameContainer;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "adsContainer");
                        // The ad layout is inflated without a parent; AdViewHolder receives the
                        // frame container separately.
                        View view = LayoutInflater.from(context).inflate(R.layout.ad_fullscreen, null, false);
                        // missingId always holds the id of the view about to be looked up, so when
                        // a lookup returns null the exception below names that view.
                        int missingId = R.id.ad_advertiser;
                        // Required children are looked up one after another, and the chain stops
                        // at the first one absent from the layout.
                        TextView advertiserView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_advertiser);
                        if (advertiserView != null) {
                            missingId = R.id.ad_advertiser_info_container;
                            AutoDividerLinearLayout advertiserInfoContainer = (AutoDividerLinearLayout) ViewBindings.findChildViewById(view, R.id.ad_advertiser_info_container);
                            if (advertiserInfoContainer != null) {
                                missingId = R.id.ad_app_icon;
                                RoundImageView appIconView = (RoundImageView) ViewBindings.findChildViewById(view, R.id.ad_app_icon);
                                if (appIconView != null) {
                                    missingId = R.id.ad_body;
                                    TextView bodyView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_body);
                                    if (bodyView != null) {
                                        missingId = R.id.ad_call_to_action;
                                        TextView callToActionView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                                        if (callToActionView != null) {
                                            missingId = R.id.ad_headline;
                                            TextView headlineView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_headline);
                                            if (headlineView != null) {
                                                missingId = R.id.ad_info;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ad_info) != null) {
                                                    missingId = R.id.ad_media;
                                                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, R.id.ad_media);
                                                    if (mediaView != null) {
                                                        missingId = R.id.ad_mute;
                                                        ImageButton muteButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ad_mute);
                                                        if (muteButton != null) {
                                                            missingId = R.id.ad_play;
                                                            ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ad_play);
                                                            if (playButton != null) {
                                                                missingId = R.id.ad_store;
                                                                TextView storeView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_store);
                                                                if (storeView != null) {
                                                                    // The inflated root is cast to NativeAdView, so the
                                                                    // layout's root element must be one.
                                                                    FullscreenAdBinding adBinding = new FullscreenAdBinding((NativeAdView) view, advertiserView,
                                                                            advertiserInfoContainer, appIconView, bodyView, callToActionView, headlineView, mediaView,
                                                                            muteButton, playButton, storeView);
                                                                    AdViewHolder adViewHolder =  new AdViewHolder(adBinding, frameLayout);
                                                                    // Binding the native ad into the holder ends the
                                                                    // call. The exception that follows is reached only
                                                                    // when a lookup has failed.
                                                                    new NativeAdLayoutBinder(context, adViewHolder, false).bindNativeAd(param.nativeAd );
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
                        }
                        // A missing view becomes a NullPointerException that names its resource.
                        // For example, a layout without ad_store fails with a message ending in
                        // that id's resource name.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
    }

    /**
     * Impression listener for one program's ad. The holder and the listener are held through weak
     * references, so a pending ad callback does not keep a discarded page or its listener
     * reachable. If either has been collected, the impression is dropped.
     */
    public static final class FullscreenAdCallback extends AdEventListener {
        public final WeakReference<PortraitItemHolder> holderRef;
        public final WeakReference<PortraitPagerAdapter.ItemViewListener> listenerRef;
        public final Program program;

        public FullscreenAdCallback(Program program, PortraitItemHolder holder, PortraitPagerAdapter.ItemViewListener viewListener) {
            super();
            // Only the holder is null-checked. A null program is allowed and is reported as a null
            // key and title.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
            this.program = program;
            this.holderRef = new WeakReference<>(holder);
            this.listenerRef = new WeakReference<>(viewListener);
        }

        @Override
        public final void onAdImpression(AdSnapshot snapshot) {
            RecyclerView.ViewHolder itemHolder = this.holderRef.get();
            if (itemHolder != null) {
                PortraitPagerAdapter.ItemViewListener itemListener = this.listenerRef.get();
                if (itemListener != null) {
                    Program program = this.program;
                    // Reports the program key, the title and the holder's adapter position
                    // together with the ad snapshot. The position is read when the impression
                    // happens, not when the callback was created.
                    itemListener.trackEvent(program != null ? program.getKey() : null, program != null ? program.getTitle() : null, itemHolder.getBindingAdapterPosition(), snapshot);
                }
            }
        }
    }
}
