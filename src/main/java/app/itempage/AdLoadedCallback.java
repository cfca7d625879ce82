/*
 * Receives the loaded ad as an AdItem that it then owns. It either releases the ad at once or
 * hands its NativeAd to NativeAdLayoutBinder, through an ItemPageViewHolder that wraps a freshly
 * inflated ItemPageBinding.
 */
package app.itempage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import app.databinding.ItemPageBinding;
import app.nativead.NativeAdLayoutBinder;
import app.nativead.NativeAdLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The landscape item page's native ad of the video-page ad unit arrived: NativeAdLayoutBinder shows
 * it in the page's ad slot, unless the page's view is gone (then it is released).
 */
public final class AdLoadedCallback implements Function1<NativeAdLoader.AdItem, Unit> {
    public final LandscapeItemPageFragment fragment;
    public final String adUnitId;

    public AdLoadedCallback(LandscapeItemPageFragment fragment, String adUnitId) {
        this.fragment = fragment;
        this.adUnitId = adUnitId;
    }

    @Override
    public Unit invoke(NativeAdLoader.AdItem adItem) {
        if (app.config.FragmentChecks.isNotAlive(fragment)) {
            // The item belongs to this callback, so it is released here when no page can show it.
            adItem.release();
            return Unit.INSTANCE;
        }
        ViewGroup container = fragment.binding.itemAdsGroup;
        ItemPageBinding binding = ItemPageBinding.inflate(LayoutInflater.from(container.getContext()), container);
        new NativeAdLayoutBinder(container.getContext(), new ItemPageViewHolder(binding, container), false).bindNativeAd(adItem.nativeAd);
        // The slot is made visible only after the ad has been bound into it.
        fragment.setAdGroupVisible(true);
        return Unit.INSTANCE;
    }
}
