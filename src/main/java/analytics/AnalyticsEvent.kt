/*
 * Names every analytics event the app can send. Each constant's value is the name that is sent, so
 * VIDEO_PLAY sends "video_play", and @JvmField lets Java code read value as a plain field.
 */
package analytics

/** The analytics events the app sends, by their event name. */
enum class AnalyticsEvent(@JvmField val value: String) {
    VIEW_ITEM("view_item"),
    SCREEN_VIEW("screen_view"),
    VIDEO_AUTO_PLAY("video_auto_play"),
    VIDEO_AUTO_PAUSE("video_auto_pause"),
    VIDEO_PLAY("video_play"),
    VIDEO_PAUSE("video_pause"),
    CLICK_SHARE("click_share"),
    CLICK_CALL_TO_ACTION("click_call_to_action"),
    DISPLAY_CALL_TO_ACTION("display_call_to_action"),
    CLICK_ITEM_INFO("click_item_info"),
    AD_STARTED("ad_started"),
    AD_COMPLETED("ad_completed"),
    AD_ALL_ADS_COMPLETED("ad_all_ads_completed"),
    AD_ERROR("ad_error"),
    AD_LOG("ad_log")
}
