/*
 * Wraps a Bundle so event code writes string parameters under the fixed AnalyticsParam keys
 * instead of raw strings. Every typed setter ends in putString, so one bundle collects them all,
 * and the last write to a key wins.
 */
package params

import analytics.AnalyticsParam
import android.os.Bundle

/**
 * The parameters of one analytics event, put into bundle under the keys of AnalyticsParam.
 */
class EventParams(@JvmField val bundle: Bundle) {
    /**
     * A fresh, empty set of parameters. The callers pass the default-arguments mask they were
     * compiled with (1: the bundle left to its default), which is the only form this takes.
     */
    constructor(defaults: Int) : this(Bundle())

    /**
     * Every setter below ends here; a null value still stores the key, with null as its value.
     */
    fun putString(key: String, value: String?) = bundle.putString(key, value)

    fun putItemId(value: String?) = putString(AnalyticsParam.ITEM_ID.value, value)

    fun putItemName(value: String?) = putString(AnalyticsParam.ITEM_NAME.value, value)

    fun putItemType(value: String?) = putString(AnalyticsParam.ITEM_TYPE.value, value)

    /** The list (home category) an item was shown in. */
    fun putCategoryId(value: String?) = putString(AnalyticsParam.ITEM_LIST_ID.value, value)

    /**
     * Writes the same key as putLabelTitle, so on one set of parameters whichever of the two runs
     * last is kept.
     */
    fun putCategoryName(value: String?) = putString(AnalyticsParam.ITEM_LIST_NAME.value, value)

    fun putAdSystem(value: String?) = putString(AnalyticsParam.AD_SYSTEM.value, value)

    /** The screen the event comes from (home_page, item_page...). */
    fun putScreenName(value: String?) = putString(AnalyticsParam.SCREEN_NAME.value, value)

    /** The label (hashtag) list an item was shown in. */
    fun putLabelTitle(value: String?) = putString(AnalyticsParam.ITEM_LIST_NAME.value, value)

    /**
     * Both aliases write SCREEN_NAME, exactly as putScreenName does.
     */
    fun putPageName(value: String?) = putScreenName(value)

    fun setPageName(value: String?) = putScreenName(value)
}
