/*
 * Contract for a view that hosts ad UI: it provides the ad container, switches between ad and
 * content controls, and can list overlay views. getAdOverlayInfos wraps each overlay as a
 * PURPOSE_CONTROLS AdOverlayInfo in an immutable list, which is empty when getOverlays returns
 * null, as it does by default.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.AdOverlayInfo;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public interface AdViewControl {
    ViewGroup getAdViewContainer();

    void switchToAdControl();

    void switchToContentControl();

    default List<View> getOverlays() {
        return null;
    }

    static AdOverlayInfo generateAdOverlayInfo(View view) {
        return new AdOverlayInfo(view, AdOverlayInfo.PURPOSE_CONTROLS, null);
    }

    default List<AdOverlayInfo> getAdOverlayInfos() {
        List<AdOverlayInfo> friendlyObstructions = new ArrayList<>();
        List<View> overlays = getOverlays();
        if (overlays != null) {
            for (View view : overlays) {
                friendlyObstructions.add(new AdOverlayInfo(view, AdOverlayInfo.PURPOSE_CONTROLS, null));
            }
        }
        return ImmutableList.copyOf(friendlyObstructions);
    }
}
