/*
 * Feeds a RecyclerView home list that mixes portrait autoplay videos, landscape video cards,
 * native ad slots, an empty-state row and a trailing load-more footer. getItemViewType maps each
 * program summary to a numeric view type, onCreateViewHolder turns that type into a VideoHolder
 * (tracked weakly in holders) or a footer holder, and VideoHolder.bind fills the row through
 * ProgramBinder, a per-row FLMediaPlayer or a native ad. Playback follows scrolling:
 * onVisibleRangeChanged sends the first visible row through applyMute and bindPlayer to play and
 * the last one to pause, and reports both to the listener. Detaching or recycling a row pauses or
 * frees its player or ad, and release frees everything still held and detaches the adapter.
 */
package homepage.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.config.AdConfigProvider
import app.itempage.binder.ProgramBinder
import app.nativead.AdEventListener
import app.nativead.AdSnapshot
import app.nativead.NativeAdLoader

import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.api.model.ProgramDirection
import com.zentevia.calritia.api.model.ProgramType
import com.zentevia.calritia.media.AudioStateHolder
import com.zentevia.calritia.media.AudioStatePrefs
import com.zentevia.calritia.media.FLMediaPlayer
import com.zentevia.calritia.model.ProgramSummaryResource

import app.databinding.AdContainerBinding
import app.databinding.LandscapeVideoItemBinding
import app.databinding.LoadMoreFooterBinding
import app.databinding.ItemPortraitHomePageVideoBinding
import app.databinding.NoVideoBinding

import extensions.runWhenLayoutReady
import image.ImageLoader
import playback.PlayRequestFactory
import app.config.Logger

import java.lang.ref.WeakReference

class HomeVideoAdapter(
    private val context: Context,
    var resources: List<ProgramSummaryResource>?,
    private val listener: HomeItemListener?,
    private val adLoader: NativeAdLoader?
) : LoadMoreAdapter<ProgramSummaryResource, LoadMoreViewHolder>() {

    @JvmField var category: Category? = null
    /**
     * Ad items keyed by adapter position. bind stores an entry only when the ad has a nativeAd,
     * releaseHolder removes and releases the entry for a recycled ad row, and release empties the
     * whole map.
     */
    @JvmField val adViews = LinkedHashMap<Int, NativeAdLoader.AdItem>()
    /**
     * Weak references, so recycled holders are not kept alive by this list. Entries are only added
     * in createHolder and only dropped in release; cleared references are skipped where the list
     * is read.
     */
    private val holders = ArrayList<WeakReference<HomeVideoAdapter.VideoHolder>>()
    /**
     * Becomes true in release and is not set back to false by this class.
     */
    @JvmField var released = false

    override fun getItems(): List<ProgramSummaryResource>? = resources

    // One extra row for the load-more footer.
    override fun getItemCount(): Int = (resources?.size ?: 0) + 1

    /**
     * Type codes: 1 portrait VOD, 2 any other VOD, 3 ad, -2 any other or missing program type, 872
     * the footer at index list.size, and -1 (NO_ID) when resources is null. For example, three
     * items give a count of 4, so position 3 is the footer; with null resources the count is 1 and
     * position 0 is the -1 empty-state row.
     */
    override fun getItemViewType(position: Int): Int {
        val list = resources ?: return RecyclerView.NO_ID.toInt()
        return if (position == list.size) {
            // Load-more footer
            872
        } else {
            when (list[position].program?.type) {
                // A VOD whose showDirection is anything but PORTRAIT, null included, gets the
                // landscape layout.
                ProgramType.VOD -> if (list[position].program?.showDirection == ProgramDirection.PORTRAIT) 1 else 2
                ProgramType.AD -> 3
                else -> -2
            }
        }
    }

    /**
     * With a list present, every VideoHolder is filled by bind. With null resources the only row
     * is the -1 empty-state row, so its image and text are shown, and any other type falls back to
     * hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoHolder -> {
                resources?.let { holder.bind(it[position], position) } ?: run {
                    val binding = holder.binding as NoVideoBinding
                    when (holder.itemViewType) {
                        -1 -> {
                            binding.noVideoImg.visibility = View.VISIBLE
                            binding.noVideoText.visibility = View.VISIBLE
                        }

                        else -> {
                            binding.noVideoImg.visibility = View.GONE
                            binding.noVideoText.visibility = View.GONE
                        }
                    }
                }
            }

            is LoadMoreViewHolder -> {
                // Kept so onViewRecycled can drop the reference when this footer is recycled;
                // bindAdapter links the footer back to this adapter.
                loadMoreHolder = holder
                holder.bindAdapter(this)
            }
        }
    }

    /**
     * Types -1 and every unknown code, -2 included, inflate the empty-state layout. Each
     * VideoHolder is made through createHolder so it is tracked in holders. The footer is built
     * directly and is not tracked there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listener = listener
        val context = context
        return when (viewType) {
            -1 -> createHolder(
                context, NoVideoBinding.bind(
                    inflater.inflate(
                        R.layout.layout_no_videos,
                        parent,
                        false
                    )
                ), viewType, listener
            )

            1 -> {
                createHolder(
                    context,
                    ItemPortraitHomePageVideoBinding.bind(inflater.inflate(R.layout.item_portrait_home_page_video, parent, false)),
                    viewType,
                    listener
                )
            }

            2 -> createHolder(
                context,
                LandscapeVideoItemBinding.bind(
                    inflater.inflate(
                        R.layout.item_landscape_home_page_video,
                        parent,
                        false
                    )
                ), viewType, listener
            )

            3 -> createHolder(
                context,
                AdContainerBinding.inflate(inflater, parent),
                viewType,
                listener
            )

            872 -> LoadMoreViewHolder(LoadMoreFooterBinding.bind(inflater.inflate(R.layout.item_load_more, parent, false)))
            else -> createHolder(
                context,
                NoVideoBinding.bind(
                    inflater.inflate(
                        R.layout.layout_no_videos,
                        parent,
                        false,
                    )
                ), viewType, listener
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Leaving the window pauses a portrait row's player and stops its progress reporting. For
     * other rows portraitController is null, so nothing happens.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoHolder) bindPlayer(holder, false)
    }

    /**
     * A recycled portrait row has its players released and a recycled ad row has its ad released.
     * The footer reference is cleared only when it is the one currently stored.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoHolder) {
            releaseHolder(holder)
        } else if (holder is LoadMoreViewHolder && holder == loadMoreHolder) loadMoreHolder = null
    }

    /**
     * Order matters: ads are released and the map emptied first, so the later releaseHolder calls
     * find no ad to release for ad rows. Each still-reachable portrait holder then has its players
     * released. Last, the holder list is emptied and the adapter is detached from its
     * RecyclerView.
     */
    fun release() {
        released = true
        adViews.values.forEach { it.release() }
        adViews.clear()
        holders.forEach {
            it.get()?.let { holder ->
                holder.portraitController?.player?.releaseAllPlayers()
                releaseHolder(holder)
            }
        }
        holders.clear()
        recyclerView?.adapter = null
    }

    /**
     * Portrait rows turn progress reporting back on before all players are released. Ad rows drop
     * and release the entry stored under their current bindingAdapterPosition. Other types hold
     * nothing to free here.
     */
    fun releaseHolder(holder: VideoHolder) {
        when (holder.itemViewType) {
            1 -> {
                holder.portraitController?.apply {
                    player?.setNeedReportProgress(true)
                    player?.releaseAllPlayers()
                }
            }

            3 -> adViews.remove(holder.bindingAdapterPosition)?.release()
        }
    }

    /**
     * Inner, so bind can read the adapter's category, adViews and adLoader. The portrait or
     * landscape controller is created once in init from the view type and reused on every later
     * bind.
     */
    inner class VideoHolder(
        @JvmField val context: Context,
        val binding: ViewBinding,
        type: Int,
        private val listener: HomeItemListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        var portraitController: ProgramItemHolder? = null
            private set
        var landscapeController: ItemBundle? = null
            private set

        /**
         * The casts rely on onCreateViewHolder pairing each type with its matching binding. A -1
         * row starts hidden until onBindViewHolder shows it.
         */
        init {
            when (type) {
                1 -> portraitController = ProgramItemHolder(context, binding as ItemPortraitHomePageVideoBinding, listener, this)
                2 -> landscapeController = ItemBundle(context, binding as LandscapeVideoItemBinding, listener, this)
                -1 -> binding.also {
                    (binding as NoVideoBinding).noVideoImg.visibility = View.GONE
                    binding.noVideoText.visibility = View.GONE
                }
            }
        }

        /**
         * Dispatches on itemViewType. Types -1 and -2 have no branch, so binding them does nothing
         * here.
         */
        fun bind(video: ProgramSummaryResource, position: Int) {
            when (itemViewType) {
                1 -> {
                    // First pass over a portrait row: poster, avatar, title, info, channel name,
                    // view count, air date and share are bound, each with its own click listener,
                    // and the row's play request is stored.
                    portraitController?.let { controller ->
                        val category = category
                        controller.summary = video.program
                        val views = controller.binding
                        val poster = views.playerViewPoster
                        ProgramBinder.bindSummaryPoster(poster.context, video, poster, ImageLoader.Type.THUMBNAIL_LARGE)
                        poster.visibility = View.VISIBLE // a reused row's last program hid it
                        val avatar = views.creatorAvatar
                        ProgramBinder.bindSummaryChannelAvatar(avatar.context, video, avatar, MediaClickListener(0, video, controller))
                        ProgramBinder.bindSummaryDescription(video, views.videoTitle, CategoryClickListener(video, controller, category))
                        val duration = views.duration
                        ProgramBinder.bindSummaryInfo(duration.context, video, duration)
                        ProgramBinder.bindSummaryChannelName(video, views.channelTitle, OptionClickListener(0, video, controller))
                        val watchTimes = views.watchTimes
                        ProgramBinder.bindSummaryDuration(watchTimes.context, video, watchTimes)
                        val publishTime = views.publishTime
                        ProgramBinder.bindSummaryAirDate(publishTime.context, video, publishTime)
                        ProgramBinder.bindSummaryShare(video, views.share, VideoClickListener(video, controller))
                        views.buttonMute.setOnClickListener(NoOpClickListener())
                        // The play request is built here and only played later, in bindPlayer,
                        // once the row becomes the first visible one; a row without media info has none.
                        controller.playRequest = video.mediaInfo?.let { PlayRequestFactory.create(it, 0, 6) }
                    }
                    // Second pass: a new FLMediaPlayer is built on the row's player view, with no
                    // controls, subtitles, fullscreen or looping, starting muted with autoPlay
                    // set, and with CategorySelectAction receiving its events.
                    portraitController?.let { controller ->
                        val category = category
                        val views = controller.binding
                        val builder = FLMediaPlayer.Builder(views.playerView)
                        builder.posterView = views.playerViewPoster
                        builder.muteButton = views.buttonMute
                        builder.soundOnIcon = R.drawable.vector_ic_player_sound
                        builder.muteIcon = R.drawable.vector_ic_player_mute
                        builder.durationView = views.duration
                        builder.errorView = views.containerError
                        builder.loadingView = views.loadingProgressBar
                        builder.timeBar = views.controlTimeBar
                        builder.showControls = false
                        builder.eventListener = CategorySelectAction(video, controller, category)
                        builder.reportId = video.mediaInfo?.reportId
                        builder.videoId = video.mediaInfo?.videoId
                        builder.autoPlay = true
                        builder.loop = false
                        builder.showSubtitles = false
                        builder.allowFullscreen = false
                        builder.startMuted = true
                        // Release the previous player before attaching a new one to this row.
                        controller.player?.releaseAllPlayers()
                        controller.player = FLMediaPlayer(builder, FLMediaPlayer.Options())
                    }
                    portraitController?.binding?.videoInfoContainer?.updateDividers()
                }

                2 -> {
                    // Landscape rows get no player: only the poster, with its own click listener,
                    // and the text fields are bound. The duration view may be absent, and it is
                    // then skipped.
                    landscapeController?.let { controller ->
                        val category = category
                        val views = controller.binding
                        val poster = views.posterImage
                        ProgramBinder.bindSummaryPoster(poster.context, video, poster, ImageLoader.Type.BACKDROP)
                        poster.setOnClickListener(CategoryMoreClickListener(video, controller, category))
                        val avatar = views.avatarImage
                        ProgramBinder.bindSummaryChannelAvatar(avatar.context, video, avatar, IconClickListener(video, controller))
                        ProgramBinder.bindSummaryDescription(video, views.titleText, ItemMoreClickListener(video, controller, category))
                        val duration = views.duration
                        duration?.let { ProgramBinder.bindSummaryInfo(it.context, video, it) }
                        ProgramBinder.bindSummaryChannelName(video, views.authorText, TitleClickListener(video, controller))
                        val watchTimes = views.viewsText
                        ProgramBinder.bindSummaryDuration(watchTimes.context, video, watchTimes)
                        val publishTime = views.daysCountText
                        ProgramBinder.bindSummaryAirDate(publishTime.context, video, publishTime)
                        ProgramBinder.bindSummaryShare(video, views.shareImage, ClickDispatcher(0, video, controller))
                    }
                    landscapeController?.binding?.videoInfoContainer?.updateDividers()
                }

                3 -> {
                    // Missing ad unit or category keys are passed as empty strings when the ad
                    // unit value is looked up.
                    val key = AdConfigProvider.getAdUnitValue(video.program?.adUnitKey ?: "", category?.key ?: "")
                    // An ad already held for this position wins over one taken from the loader's
                    // cache.
                    val loadedAd = adViews[position] ?: adLoader?.getCachedAd(key)
                    if (loadedAd?.nativeAd != null) {
                        adViews[position] = loadedAd
                    } else {
                        Logger.logVerboseLazy(AdapterConstants.TAG, NoAdCacheLog(this, this@HomeVideoAdapter))
                    }
                    val callback = AdCallback(category, this, listener)
                    val adBinding = binding as AdContainerBinding
                    val container = adBinding.adsContainer
                    // With a native ad, AdCallback becomes the ad's listener so impressions are
                    // reported for this row, and the ad is drawn into the container. Without one,
                    // the container is cleared and a fresh load is started whose AdLoadCallback
                    // receives this position, holder and binding.
                    if (loadedAd?.nativeAd != null) {
                        if (loadedAd.nativeAd != null) {
                            loadedAd.listener = callback
                        }
                        NativeAdBinder(container).bind(context, loadedAd.nativeAd!!)
                    } else {
                        container.removeAllViews()
                        adLoader?.loadAd(
                            key, false, true, false, callback,
                            AdLoadCallback(this@HomeVideoAdapter, callback, position, this, adBinding)
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the holder and listener only weakly, so a pending ad does not keep either alive. An
     * impression is forwarded only while both still exist, with the row's current
     * bindingAdapterPosition and the category key and title.
     */
    class AdCallback(
        val category: Category?,
        videoHolder: VideoHolder,
        listener: HomeItemListener?,
    ) : AdEventListener() {
        private val holderRef = WeakReference(videoHolder)
        private val listenerRef = WeakReference(listener)
        override fun onAdImpression(ad: AdSnapshot) {
            holderRef.get()?.also {
                listenerRef.get()?.onAdImpression(category?.key, category?.title, it.bindingAdapterPosition, ad)
            }
        }
    }

    /**
     * For portrait rows the flag picks between bindPlayer mounting (true, plays) and unmounting
     * (false, pauses). Ad rows are handled only when custom video controls are enabled, and the
     * return inside apply leaves applyMute entirely. True applies the stored audio state, muting
     * when it reads MUTE; false pauses and mutes the ad video. Both act only when click-to-expand
     * is enabled.
     */
    fun applyMute(holder: VideoHolder, mute: Boolean) {
        when (holder.itemViewType) {
            1 -> {
                if (holder.portraitController == null) return
                bindPlayer(holder, mute)
            }

            3 -> {
                val adView = adViews[holder.bindingAdapterPosition] ?: return
                adView.nativeAd?.apply {
                    if (mediaContent?.videoController?.isCustomControlsEnabled != true) return
                    if (mute) {
                        val muteCommand =
                            AudioStatePrefs.readAudioState() == AudioStateHolder.AudioState.MUTE
                        mediaContent?.videoController?.takeIf { it.isClickToExpandEnabled }?.apply {
                            mediaContent
                            mute(muteCommand)
                        }
                    } else {
                        mediaContent?.videoController?.takeIf { it.isClickToExpandEnabled }?.pause()
                        mediaContent?.videoController?.takeIf { it.isClickToExpandEnabled }?.mute(true)
                    }
                }
            }
        }
    }

    /**
     * Mounting needs a stored play request and binding, otherwise nothing happens. Unmounting
     * turns progress reporting off before pausing.
     */
    fun bindPlayer(holder: VideoHolder, mount: Boolean) {
        if (mount) {
            val request = holder.portraitController?.playRequest ?: return
            val binding = holder.portraitController?.binding ?: return
            // The player view is marked for layout and the row requests one, so a layout pass is
            // scheduled for runWhenLayoutReady to wait on before playing.
            binding.playerView.forceLayout()
            binding.playerView.runWhenLayoutReady {
                // Only while the row still holds this request: a recycled row has its own.
                holder.portraitController?.takeIf { it.playRequest === request }?.player?.play(request)
            }
            holder.itemView.requestLayout()
        } else {
            holder.portraitController?.player?.setNeedReportProgress(false)
            holder.portraitController?.player?.pause(false)
        }
    }

    /**
     * Only rows currently laid out are found; positions without a holder, or with a
     * non-VideoHolder such as the footer, are skipped. With a range of 4 to 7, row 4 is mounted to
     * play and reported as started, and row 7 is paused and reported as paused.
     */
    fun onVisibleRangeChanged(newFirst: Int, newLast: Int) {
        recyclerView?.findViewHolderForAdapterPosition(newFirst)?.let {
            (it as? VideoHolder)?.let { holder ->
                applyMute(holder, true)
                reportWatch(holder, newFirst, true)
            }
        }
        recyclerView?.findViewHolderForAdapterPosition(newLast)?.let {
            (it as? VideoHolder)?.let { holder ->
                applyMute(holder, false)
                reportWatch(holder, newLast, false)
            }
        }
    }

    /**
     * Only portrait rows with a bound summary are reported. The duration comes from the player's
     * playback info and is 0 when that is unknown.
     */
    fun reportWatch(holder: VideoHolder, index: Int, isStart: Boolean) {
        if (holder.itemViewType != 1) return
        val portraitController = holder.portraitController ?: return
        val summary = portraitController.summary ?: return
        val duration = portraitController.player?.playback?.info?.duration ?: 0
        if (isStart) {
            listener?.onAutoPlay(index, duration, category, summary)
        } else {
            listener?.onAutoPause(index, duration, category, summary)
        }
    }

    /**
     * For each still-reachable portrait holder whose underlying player is playing, onVideoPaused
     * is sent with the absolute position and duration. Progress reporting is then turned back on
     * for every portrait holder's player, playing or not.
     */
    fun reportPlaying() {
        holders.mapNotNull { it.get() }
            .forEach { holder ->
                if (holder.itemViewType != 1) return@forEach
                val portraitController = holder.portraitController ?: return@forEach
                val mediaPlayer = portraitController.player
                if (mediaPlayer != null) {
                    val cpPlayer = mediaPlayer.mediaUIController.player
                    if (cpPlayer != null && cpPlayer.isPlaying()) {
                        val videoIndex = holder.absoluteAdapterPosition
                        val summary = portraitController.summary
                        if (summary != null) {
                            val mediaDuration = portraitController.player?.playback?.info?.duration ?: 0
                            listener?.onVideoPaused(videoIndex, mediaDuration, category, summary)
                        }
                    }
                }
                portraitController.player?.setNeedReportProgress(true)
            }
    }

    /**
     * Every VideoHolder is created here, so holders can reach it later for release and
     * reportPlaying.
     */
    fun createHolder(
        context: Context,
        binding: ViewBinding,
        viewType: Int,
        listener: HomeItemListener?
    ): VideoHolder {
        val holder = VideoHolder(context, binding, viewType, listener)
        holders += WeakReference(holder)
        return holder
    }
}
