/*
 * Bridges the shared home-row listener to the hashtag page. Navigation goes through the fragment's
 * nav controller. Every tracked event goes through the fragment's tracking helper, either with
 * AnalyticsPage.HASHTAG_PAGE or with the current keyword. It holds no state of its own and reads
 * the fragment's view model on every call.
 */
package searchtag

import analytics.AnalyticsEvent
import analytics.AnalyticsPage
import androidx.navigation.fragment.findNavController
import app.navigation.navigateTo
import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment
import deeplink.DeepLinkPatterns
import homepage.viewholder.HomeItemListener
import injection.ChannelPageAction
import share.ShareHelper
import app.nativead.AdSnapshot

/**
 * The hashtag page's list rows: a tap opens the program's item page, a channel tap its channel
 * page, share hands out the program's link; plays, pauses and ad impressions are tracked as the
 * hashtag page's (under the page's hashtag).
 */
class VideoAdapterCallback(private val fragment: SearchTagFragment) : HomeItemListener {
    /**
     * Read afresh for each event, so an event carries the keyword current at that moment, which
     * may be null.
     */
    private val hashtag: String?
        get() = fragment.searchTagViewModel.keyword.value

    override fun onChannelClick(summary: ProgramSummary, source: String?) {
        // A summary without a channel turns the tap into a no-op.
        val channel = summary.channel ?: return
        fragment.findNavController().navigate(ChannelPageAction(channel.handle, channel.title))
    }

    override fun onSummaryShare(summary: ProgramSummary) {
        // The handle may be null here and is passed to the link builder unchanged.
        val link = DeepLinkPatterns.buildProgramLink(summary.channel?.handle, summary.key)
        // With no attached context nothing is shared, yet the line below still tracks the share.
        fragment.context?.let { ShareHelper.share(it, summary.title, link) }
        fragment.analyticsTrackingHelper.trackSummaryShare(summary, AnalyticsPage.HASHTAG_PAGE)
    }

    override fun onAutoPlay(pageNumber: Int, positionInPage: Int, category: Category?, summary: ProgramSummary) {
        // The category argument is ignored on this page; the hashtag stands in for the list.
        fragment.analyticsTrackingHelper.trackHashtagEvent(AnalyticsEvent.VIDEO_AUTO_PLAY, summary, pageNumber, positionInPage, hashtag)
    }

    override fun onAutoPause(pageNumber: Int, positionInPage: Int, category: Category?, summary: ProgramSummary) {
        fragment.analyticsTrackingHelper.trackHashtagEvent(AnalyticsEvent.VIDEO_AUTO_PAUSE, summary, pageNumber, positionInPage, hashtag)
    }

    override fun onItemClick(pageNumber: Int, positionInPage: Int, category: Category?, summary: ProgramSummary) {
        // Navigation runs before tracking, so if navigate throws, no VIEW_ITEM is sent.
        fragment.findNavController().navigateTo(summary, positionInPage)
        fragment.analyticsTrackingHelper.trackHashtagEvent(AnalyticsEvent.VIEW_ITEM, summary, pageNumber, positionInPage, hashtag)
    }

    override fun onVideoPaused(pageNumber: Int, positionInPage: Int, category: Category?, summary: ProgramSummary) {
        fragment.analyticsTrackingHelper.trackHashtagEvent(AnalyticsEvent.VIDEO_PAUSE, summary, pageNumber, positionInPage, hashtag)
    }

    override fun onAdImpression(categoryKey: String?, slotKey: String?, index: Int, ad: AdSnapshot) {
        // Null category and slot keys reach the tracker as empty strings.
        fragment.analyticsTrackingHelper.trackAdImpression(categoryKey ?: "", slotKey ?: "", index, ad, AnalyticsPage.HASHTAG_PAGE)
    }
}
