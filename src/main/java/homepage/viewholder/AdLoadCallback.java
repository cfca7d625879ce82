/*
 * Receives the result of a native ad load for one slot of the home video list. A non-null ad is
 * released at once if the adapter is already released. Otherwise it gets the slot's callback, is
 * cached in adapter.adViews under the requested position, and is drawn into the slot's ads
 * container only if the holder still sits at that position. A null result does nothing, and every
 * path returns Unit.
 */
package homepage.viewholder;

import android.widget.FrameLayout;

import java.util.Map;

import app.databinding.AdContainerBinding;
import app.nativead.NativeAdLoader;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores a loaded ad for its position and shows it if that item is still bound there.
 */
public final class AdLoadCallback extends Lambda implements Function1 {
    public final HomeVideoAdapter adapter;
    /**
     * Set as the loaded ad's listener before the ad is cached.
     */
    public final HomeVideoAdapter.AdCallback viewHolder;
    /**
     * The position captured when the load was requested, not when it completes.
     */
    public final int position;
    /**
     * Holder whose current binding position is compared with position; its context is used to bind
     * the ad.
     */
    public final HomeVideoAdapter.VideoHolder ad;
    public final AdContainerBinding binding;

    public AdLoadCallback(
            HomeVideoAdapter adapter,
            HomeVideoAdapter.AdCallback listener,
            int position,
            HomeVideoAdapter.VideoHolder ad,
            AdContainerBinding binding) {
        super(1);
        this.adapter = adapter;
        this.viewHolder = listener;
        this.position = position;
        this.ad = ad;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object result) {
        NativeAdLoader.AdItem adItem = (NativeAdLoader.AdItem) result;
        if (adItem != null) {
            // Once the adapter is released, the ad is freed right away and never stored.
            if (adapter.released) {
                adItem.release();
            } else {
                adItem.listener = viewHolder;
                Map adViews = adapter.adViews;
                int adPosition = position;
                adViews.put(adPosition, adItem);
                // The holder may have been recycled to another row while the ad loaded. In that
                // case the ad stays cached in adViews and is not drawn here.
                if (this.ad.getBindingAdapterPosition() == adPosition) {
                    FrameLayout adsContainer = binding.adsContainer;

                    NativeAdBinder binder = new NativeAdBinder(adsContainer);
                    NativeAd adData = adItem.nativeAd;
                    binder.bind(ad.context, adData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
