/*
 * Subclasses get an AdSnapshot built from the ad unit id and the NativeAd.
 */
package app.nativead

/** Hears the events of a shown native ad: its impression, with the ad's texts. */
abstract class AdEventListener {
    abstract fun onAdImpression(ad: AdSnapshot)
}
