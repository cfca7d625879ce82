/*
 * Serves two paths. The preload loadAd stores each loaded holder for getCachedAd to hand out as an
 * AdItem, while the options loadAd wraps its ad straight into an AdItem for the caller. Both go
 * through load, which builds an AdLoader per request with one listener for failure and
 * impressions. Impressions reach a screen only through the AdItem linked to a holder.
 */
package app.nativead

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads native ads through the Mobile Ads SDK and keeps the preloaded ones by ad unit id, oldest
 * first, until a screen takes them. Once destroyed, ads that still arrive are discarded.
 */
@Singleton
class NativeAdLoader @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Reaches the load callback only through the loader passed to NativeAdLoadCallback.
     */
    @JvmField
    var destroyed = false

    /**
     * Each unit's list is oldest first, because loadAd appends and getCachedAd takes the head; a
     * unit's list stays in the map after it empties.
     */
    @JvmField
    val nativeAds: MutableMap<String, MutableList<NativeAdHolder>> = LinkedHashMap()

    /** Preloads one ad for the ad unit into nativeAds; onLoaded gets its holder, or null on failure. */
    @JvmOverloads
    fun loadAd(adUnitId: String, onLoaded: ((NativeAdHolder?) -> Unit)? = null) {
        load(adUnitId, null, NativeAdHolder()) { loaded ->
            if (loaded != null) {
                // Only successful loads are stored; the first ad of a unit creates its list.
                nativeAds.getOrPut(adUnitId) { ArrayList() }.add(loaded)
            }
            // The caller hears the outcome after the ad is stored; a null holder means nothing was
            // cached.
            onLoaded?.invoke(loaded)
        }
    }

    /**
     * Takes the oldest preloaded ad of the ad unit out of nativeAds, as an item the caller owns
     * (and releases), or null when none is left.
     */
    fun getCachedAd(adUnitId: String): AdItem? {
        // Two preloads for unit u followed by getCachedAd(u) return the first; a third call, after
        // both are taken, returns null.
        val holder = nativeAds[adUnitId]?.removeFirstOrNull() ?: return null
        return AdItem(holder, adUnitId)
    }

    /**
     * Loads one ad for the ad unit with the given image and video options for a screen: onLoaded
     * gets it as an item whose impressions go to listener, or null when no ad came.
     */
    fun loadAd(
        adUnitId: String,
        requestMultipleImages: Boolean,
        startVideoMuted: Boolean,
        customControlsRequested: Boolean,
        listener: AdEventListener?,
        onLoaded: (AdItem?) -> Any?
    ) {
        val options = NativeAdOptions.Builder()
            .setRequestMultipleImages(requestMultipleImages)
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(startVideoMuted)
                    .setCustomControlsRequested(customControlsRequested)
                    .build()
            )
            .build()
        // The listener is set before onLoaded sees the item, so an impression after showing
        // reaches it.
        load(adUnitId, options, NativeAdHolder()) { loaded ->
            onLoaded(loaded?.let { AdItem(it, adUnitId).apply { this.listener = listener } })
        }
    }

    private fun load(adUnitId: String, options: NativeAdOptions?, holder: NativeAdHolder, onLoaded: (NativeAdHolder?) -> Unit) {
        // The callback's result is untyped, so it is cast back to a nullable holder.
        val callback = NativeAdLoadCallback(holder, this) { loaded: Any? ->
            onLoaded(loaded as NativeAdHolder?)
        }
        val builder = AdLoader.Builder(context, adUnitId)
            .forNativeAd(callback)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure clears the holder and reports null, which the preload path does
                    // not store and the options path passes on as null.
                    holder.reset()
                    onLoaded(null)
                }

                override fun onAdImpression() {
                    // Impressions of an ad no screen has taken, or one already released, are
                    // dropped, since holder.item is then null.
                    val item = holder.item ?: return
                    val ad = item.nativeAd ?: return
                    item.listener?.onAdImpression(AdSnapshot(adUnitId, ad))
                }
            })
        // The preload path passes no options, so the SDK's defaults apply.
        if (options != null) {
            builder.withNativeAdOptions(options)
        }
        // Each call builds a fresh AdLoader and a default AdRequest.
        builder.build().loadAd(AdRequest.Builder().build())
    }

    /** One loaded (or loading) native ad and when it arrived. */
    class NativeAdHolder {
        @JvmField
        var nativeAd: NativeAd? = null

        @JvmField
        var loadedAt: Long = 0L

        /** The item a screen took this ad as, which hears its impression. */
        @JvmField
        var item: AdItem? = null

        /**
         * Leaves item untouched, so the holder still points to any item that took it; release
         * clears that link itself before destroying.
         */
        fun reset() {
            nativeAd = null
            loadedAt = 0L
        }

        /** Releases the ad's resources and forgets it. */
        fun destroy() {
            nativeAd?.destroy()
            reset()
        }
    }

    /** A loaded ad a screen shows: it hears the ad's impression through listener, and releases it. */
    class AdItem(private val holder: NativeAdHolder, @JvmField val adUnitId: String) {
        @JvmField
        var nativeAd: NativeAd? = holder.nativeAd

        @JvmField
        var listener: AdEventListener? = null

        init {
            // Links the holder back, so load's impression listener can find this item.
            holder.item = this
        }

        /** Destroys the ad; the item shows nothing afterwards. */
        fun release() {
            // Clears the item's own references first, then destroys the ad through the holder.
            listener = null
            nativeAd = null
            holder.item = null
            holder.destroy()
        }
    }
}
