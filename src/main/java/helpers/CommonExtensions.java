/*
 * Adds an item's list position and page to its analytics event, both as strings, so every
 * item-page event carries them under the same keys.
 */
package helpers;

import analytics.AnalyticsParam;
import params.EventParams;

/**
 * Event parameters the item pages add to an item's event: its index in its list and the page
 * (as text) it was on.
 */
public final class CommonExtensions {
    private CommonExtensions() {
    }

    public static void putOptionalParams(EventParams eventParams, int index, String page) {
        eventParams.putString(AnalyticsParam.INDEX.value, String.valueOf(index));
        // The index key comes from AnalyticsParam, while "page" is a literal key.
        eventParams.putString("page", page);
    }
}
