/*
 * Each constant's value is the parameter key sent with an event, and Java reads it as a plain
 * field: AnalyticsParam.ITEM_ID.value is "item_id".
 */
package analytics

/** The parameter keys of the app's analytics events. */
enum class AnalyticsParam(@JvmField val value: String) {
    ITEM_ID("item_id"),
    ITEM_NAME("item_name"),
    ITEM_CATEGORY("item_category"),
    ITEM_VARIANT("item_variant"),
    ITEM_BRAND("item_brand"),
    ITEM_DURATION("item_duration"),
    CURRENT_SECOND("current_second"),
    LINK("link"),
    ITEM_TYPE("item_type"),
    ITEM_LIST_ID("item_list_id"),
    ITEM_LIST_NAME("item_list_name"),
    ITEM_HASHTAG("item_hashtag"),
    INDEX("index"),
    AD_SYSTEM("ad_system"),
    SCREEN_NAME("screen_name")
}
