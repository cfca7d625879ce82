package com.zentevia.asiaplayplayerkit.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

/**
 * Receives both the events and the errors of an IMA ads manager.
 */
public interface AdManagerListener extends AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
}
