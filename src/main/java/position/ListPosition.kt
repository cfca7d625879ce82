/*
 * Writes an item's index, and an optional list position, into event parameters as strings.
 */
package position

import analytics.AnalyticsParam
import params.EventParams

/** Where in a list an item of an event was. */
object ListPosition {
    /** The item's index in its list, and when given the list's own position (a home category's tab). */
    @JvmStatic
    fun put(params: EventParams, index: Int, listPosition: String?) {
        params.putString(AnalyticsParam.INDEX.value, index.toString())
        if (listPosition != null) {
            // Without a list position the key is left out entirely rather than stored as null.
            params.putString(LIST_POSITION, listPosition)
        }
    }

    const val LIST_POSITION = "item_list_index"
}
