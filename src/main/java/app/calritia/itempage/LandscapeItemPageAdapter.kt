/*
 * Feeds a RecyclerView with one label's programs, held in pageResult as a label, a flag and a
 * program list, and always adds one trailing row. getItemViewType picks a no-videos row for an
 * empty or null list, the footer at the position just past the list, and otherwise an ad or video
 * row by the entry's program type; onCreateViewHolder builds the matching holder. On bind, video
 * rows get the label, entry and listener, ad rows load a native ad into their container, and the
 * footer registers this adapter. Callers assign pageResult and then call notifyDataChanged, since
 * assigning it alone redraws nothing.
 */
package app.calritia.itempage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AdConfigProvider
import app.databinding.AdContainerBinding
import app.databinding.ItemPageBinding
import app.databinding.LandscapeVideoItemBinding
import app.databinding.LoadMoreFooterBinding
import app.databinding.NoVideoBinding
import app.itempage.ItemPageViewHolder
import app.nativead.AdSnapshot
import app.nativead.NativeAdLayoutBinder
import app.nativead.NativeAdLoader
import ads.program.BaseItemViewHolder
import ads.program.VideoItemViewHolder
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.LabelInfo
import com.zentevia.calritia.api.model.ProgramType
import com.zentevia.calritia.model.ProgramSummaryResource
import homepage.viewholder.LoadMoreAdapter
import homepage.viewholder.LoadMoreViewHolder

class LandscapeItemPageAdapter(
        private val context: Context,
        private val adRepository: NativeAdLoader,
        private val listener: Listener,
) : LoadMoreAdapter<ProgramSummaryResource, LoadMoreViewHolder>() {

    companion object {
        private val TAG = LandscapeItemPageAdapter::class.simpleName
    }

    interface Listener {
        fun onItemFavorite(resource: ProgramSummaryResource)
        fun onItemClick(resource: ProgramSummaryResource)
        fun onVideoClick(videoKey: String?, programKey: String?, count: Int, ad: AdSnapshot?)
        fun onLabelClick(labelInfo: LabelInfo, resource: ProgramSummaryResource)
        fun onLoadMore()
        fun onPageChanged(position: Int, itemCount2: Int)
    }

    /**
     * The first element is the label handed to video and ad rows; the third is the row list that
     * getItems, the count and the view types read.
     */
    var pageResult: Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>? = null

    /**
     * With 5 programs the count is 6 and position 5 is the footer; with an empty or null list it
     * is 1, and that single row becomes the no-videos view.
     */
    override fun getItemCount(): Int {
        val itemCount = pageResult?.third?.size ?: 0
        return itemCount + 1
    }

    override fun getItems(): List<ProgramSummaryResource>? = pageResult?.third

    // View types: 0 = no videos, 1 = video, 2 = ad, 872 = load-more footer
    override fun getItemViewType(position: Int): Int {
        return when {
            // The comparison with false is true both for an empty list and for a null pageResult
            // or list, because a null isEmpty result is not equal to false.
            pageResult?.third?.isEmpty() != false -> NoVideosViewHolder.emptyViewType
            pageResult?.third?.size == position -> 872
            else -> when (pageResult?.third?.getOrNull(position)?.summary?.type?.ordinal) {
                ProgramType.VOD.ordinal -> 1
                ProgramType.AD.ordinal -> 2
                else -> 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoItemViewHolder -> {
                val userLabel = pageResult?.first
                // An out-of-range position yields a null resource rather than throwing, and the
                // holder receives it as is.
                val itemResource = pageResult?.third?.getOrNull(position)
                holder.bind(context, userLabel, itemResource, listener)
            }
            is BaseItemViewHolder -> {
                // The ad row: an ad of the entry's ad unit, its impression reported under the label.
                val adUnitId = AdConfigProvider.getAdUnitValue(pageResult?.third?.getOrNull(position)?.summary?.adUnitKey, null)
                val callback = BaseItemViewHolder.LabelSearchCallback(pageResult?.first, holder, listener)
                // Each delivered ad inflates a new page layout into the row's ads container and
                // binds the ad's native ad to it; the cast holds because type 2 rows are built
                // from AdContainerBinding.
                adRepository.loadAd(adUnitId, false, true, false, callback) { ad ->
                    val container = (holder.host as AdContainerBinding).adsContainer
                    val adViews = ItemPageViewHolder(ItemPageBinding.inflate(LayoutInflater.from(context), container), container)
                    NativeAdLayoutBinder(context, adViews, false).bindNativeAd(ad?.nativeAd)
                }
            }
            is LoadMoreViewHolder -> {
                // A later footer bind replaces the holder stored here.
                loadMoreHolder = holder
                holder.bindAdapter(this@LandscapeItemPageAdapter)
            }
            is NoVideosViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            NoVideosViewHolder.emptyViewType -> {
                // Inflated without attaching, as RecyclerView attaches row views itself.
                val emptyBinding = NoVideoBinding.bind(inflater.inflate(R.layout.layout_no_videos, parent, false))
                NoVideosViewHolder(emptyBinding.root)
            }
            1 -> {
                val binding = LandscapeVideoItemBinding.inflate(inflater, parent)
                VideoItemViewHolder(binding)
            }
            2 -> {
                val binding = AdContainerBinding.inflate(inflater, parent)
                BaseItemViewHolder(binding, adRepository, listener)
            }
            872 -> {
                val loadMoreFooter = LoadMoreFooterBinding.bind(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_load_more, parent, false)
                )
                LoadMoreViewHolder(loadMoreFooter)
            }
            else -> {
                val binding = LandscapeVideoItemBinding.inflate(inflater, parent)
                VideoItemViewHolder(binding)
            }
        }
    }

    /** Whether the label has more pages to come (the footer then shows its spinner). */
    fun setPageAvailable(available: Boolean) {
        isLoading = available
    }

    /**
     * Rebinds every row; needed after pageResult changes, because nothing in this class notifies
     * the view when it is reassigned.
     */
    fun notifyDataChanged() = notifyDataSetChanged()

    /**
     * Binding leaves this row untouched, so the layout shows exactly as inflated.
     */
    class NoVideosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val emptyViewType = 0
        }
    }

}
