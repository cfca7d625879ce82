package app.nativead

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads native ads through the Mobile Ads SDK and keeps the preloaded ones by ad unit id, oldest
 * first, until a screen takes them. Once destroyed, ads that still arrive are discarded.
 */
@Singleton
class NativeAdLoader @Inject constructor(@ApplicationContext private val context: Context) {
    @JvmField
    var destroyed = false

    @JvmField
    val nativeAds: MutableMap<String, MutableList<NativeAdHolder>> = LinkedHashMap()

    /** Preloads one ad for the ad unit into nativeAds; onLoaded gets its holder, or null on failure. */
    @JvmOverloads
    fun loadAd(adUnitId: String, onLoaded: ((NativeAdHolder?) -> Unit)? = null) {
        val holder = NativeAdHolder()
        val callback = NativeAdLoadCallback(holder, this) { loaded: Any? ->
            if (loaded is NativeAdHolder) {
                nativeAds.getOrPut(adUnitId) { ArrayList() }.add(loaded)
            }
            onLoaded?.invoke(loaded as NativeAdHolder?)
        }
        AdLoader.Builder(context, adUnitId)
            .forNativeAd(callback)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    holder.reset()
                    onLoaded?.invoke(null)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** One loaded (or loading) native ad and when it arrived. */
    class NativeAdHolder {
        @JvmField
        var nativeAd: NativeAd? = null

        @JvmField
        var loadedAt: Long = 0L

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
}
