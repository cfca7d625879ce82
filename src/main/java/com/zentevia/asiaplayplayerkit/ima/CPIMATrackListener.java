/*
 * A callback interface with no defaults, so an implementer must provide all four methods,
 * including both tag-load outcomes, even if it ignores some.
 */
package com.zentevia.asiaplayplayerkit.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

/**
 * Lets the app follow IMA ads for tracking: ad events, ad errors, and the outcome of loading the
 * ad tag (its cue points, or the load error).
 */
public interface CPIMATrackListener {
    void onAdEvent(AdEvent adEvent);

    void onAdError(AdErrorEvent adErrorEvent);

    void onAdLoadReady(AdCuePointInfo adCuePointInfo);

    void onAdTagLoadError(AdErrorEvent adErrorEvent);
}
