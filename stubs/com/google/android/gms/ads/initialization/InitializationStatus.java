// Stand-in for the Google Mobile Ads SDK's InitializationStatus: the adapters' states by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /**
     * Values are plain Objects here, while the SDK maps each adapter name to an AdapterStatus.
     */
    Map<String, Object> getAdapterStatusMap();
}
