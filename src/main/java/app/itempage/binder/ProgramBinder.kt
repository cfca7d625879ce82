/*
 * Fills the views of a program item page and of a program summary card from resources that may be
 * null, reading everything through resource?.program with safe calls. Missing values become empty
 * text, or the image load is skipped, so a reused view never shows stale text. Item-page and
 * summary binders come in matching pairs, and the alias functions at the end only forward to the
 * item-page ones. The object keeps no state, and each image binder creates its own ImageLoader per
 * call.
 */
package app.itempage.binder

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ClickDispatcher
import image.ImageLoader
import list.ListPosition
import util.TimeFormatter
import com.zentevia.calritia.api.model.ExternalLinks
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.model.ProgramSummaryResource
import com.zentevia.calritia.widget.FlowItemsContainerLayout
import java.util.ArrayList

object ProgramBinder {

    @JvmStatic
    fun findExternalLinks(resource: ProgramItemPageResource?): ExternalLinks? {
        val links = resource?.program?.externalLinks
        return links?.getOrNull(0)?.takeIf { !it.title.isNullOrEmpty() && !it.url.isNullOrEmpty() }
    }

    /**
     * The listener is set even when there is no icon, and a null listener replaces any earlier
     * one; with no icon, no load is started and the view keeps its previous image.
     */
    @JvmStatic
    fun bindChannelAvatar(context: Context, resource: ProgramItemPageResource?, view: AppCompatImageView, listener: View.OnClickListener?) {
        val channelIcon = resource?.program?.channel?.icon
        if (channelIcon != null) {
            ImageLoader(context).load(ImageLoader.Type.AVATAR, ListPosition.avatarUrl(channelIcon), view)
        }
        view.setOnClickListener(listener)
    }

    /**
     * Same rules as bindChannelAvatar, reading the summary resource's channel.
     */
    @JvmStatic
    fun bindSummaryChannelAvatar(context: Context, resource: ProgramSummaryResource?, view: AppCompatImageView, listener: View.OnClickListener?) {
        val channelIcon = resource?.program?.channel?.icon
        if (channelIcon != null) {
            ImageLoader(context).load(ImageLoader.Type.AVATAR, ListPosition.avatarUrl(channelIcon), view)
        }
        view.setOnClickListener(listener)
    }



    /**
     * A missing channel or title gives empty text.
     */
    @JvmStatic
    fun bindChannelName(resource: ProgramItemPageResource?, view: AppCompatTextView, listener: View.OnClickListener?) {
        view.text = resource?.program?.channel?.title ?: ""
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun bindSummaryChannelName(resource: ProgramSummaryResource?, view: AppCompatTextView, listener: View.OnClickListener?) {
        view.text = resource?.program?.channel?.title ?: ""
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun bindAirDate(context: Context, resource: ProgramItemPageResource?, view: AppCompatTextView) {
        // A missing date and a date that formats to an empty string both end as empty text.
        val date = resource?.program?.publishedDate?.let { TimeFormatter.formatDate(it, context) }?.takeIf { it.isNotEmpty() }
        view.text = date ?: ""
    }

    @JvmStatic
    fun bindSummaryAirDate(context: Context, resource: ProgramSummaryResource?, view: AppCompatTextView) {
        val date = resource?.program?.publishedDate?.let { TimeFormatter.formatDate(it, context) }?.takeIf { it.isNotEmpty() }
        view.text = date ?: ""
    }

    // Rebuilds the hashtag views; the scroll container is only shown when there are tags.
    @JvmStatic
    fun bindTags(context: Context, resource: ProgramItemPageResource?, layout: FlowItemsContainerLayout, scroll: HorizontalScrollView?, listener: FlowItemsContainerLayout.ItemClickListener?) {
        // A null tag list counts as empty: the scroll container is hidden and the layout's
        // existing children are left in place.
        val tags = resource?.program?.hashTagInfo ?: ArrayList<String>()
        if (tags.isNotEmpty()) {
            layout.run {
                // Existing tag views and the selection are cleared first, so rebinding replaces
                // the tags instead of adding to them.
                removeAllViews()

                selectedTag = null
                // clear and add act on tagIds, keeping its recorded ids in step with the child
                // views added below.
                tagIds.run {
                    clear()
                    visibility = if (childCount > 0) View.VISIBLE else View.GONE

                    setItemClickListener(listener)

                    tags.forEach {
                        // The factory must be set before binding, or the non-null assertion
                        // throws.
                        val tagTextView = tagViewFactory!!.createView()
                        tagTextView.text = "#${it}"
                        tagTextView.setOnClickListener(ClickDispatcher(layout, it, 1))

                        // Any exception here, such as layout params that are not
                        // ConstraintLayout.LayoutParams, skips only this tag, and the loop goes on
                        // with the next one.
                        try {
                            val layoutParams = tagTextView.layoutParams as ConstraintLayout.LayoutParams
                            // Each tag is constrained to the container's start, top and bottom
                            // edges.
                            layoutParams.startToStart = layout.id
                            layoutParams.topToTop = layout.id
                            layoutParams.bottomToBottom = layout.id
                            // Without wrapping, a horizontal bias of 0 keeps the tag at the start
                            // edge.
                            if (!wrapTags) {
                                layoutParams.horizontalBias = 0f
                            }

                            // A fresh id lets the tag be recorded in tagIds and referenced by
                            // constraints.
                            tagTextView.id = View.generateViewId()
                            tagTextView.layoutParams = layoutParams

                            addView(tagTextView)
                            add(tagTextView.id)
                            relayout()
                        } catch (cause: Exception) {
                            cause.printStackTrace()
                            println(Unit)
                        }

                        visibility = if (childCount > 0) View.VISIBLE else View.GONE
                    }

                    visibility = if (childCount > 0) View.VISIBLE else View.GONE
                }
            }
            // The scroll container is shown only when at least one tag was present.
            scroll?.visibility = View.VISIBLE
        } else {
            scroll?.visibility = View.GONE
        }
    }

    // Picks the poster URL that matches the requested image type.
    @JvmStatic
    fun bindPoster(context: Context, resource: ProgramItemPageResource?, view: ImageView, type: ImageLoader.Type) {
        // With no posters nothing is loaded, and the view keeps whatever image it already had.
        resource?.program?.posters?.let { posters ->
            val url = when (type) {
                ImageLoader.Type.BACKDROP -> {
                    // An extraLarge url that is null or empty falls back to
                    // ListPosition.defaultUrl, so "" never reaches the loader from this branch.
                    posters.extraLarge?.photoUrl.run {
                        if (isNullOrEmpty()) null else this
                    } ?: ListPosition.defaultUrl(posters)
                }
                ImageLoader.Type.THUMBNAIL -> ListPosition.portraitUrl(posters)
                else -> posters.large?.photoUrl
            }
            // In the else branch the url can be null, and it is passed to load unchanged.
            ImageLoader(context).load(type, url, view)
        }
    }

    @JvmStatic
    fun bindSummaryPoster(context: Context, resource: ProgramSummaryResource?, view: AppCompatImageView, type: ImageLoader.Type) {
        // BACKDROP uses the landscape url, THUMBNAIL_LARGE the portrait url, THUMBNAIL the
        // thumbnail url, and any other type the large photo.
        resource?.program?.posters?.let { posters ->
            val url = when (type) {
                ImageLoader.Type.BACKDROP -> ListPosition.landscapeUrl(posters)
                ImageLoader.Type.THUMBNAIL_LARGE -> ListPosition.portraitUrl(posters)
                ImageLoader.Type.THUMBNAIL -> ListPosition.thumbnailUrl(posters)
                else -> posters.large?.photoUrl
            }
            ImageLoader(context).load(type, url, view)
        }
    }

    @JvmStatic
    fun bindSummaryInfo(context: Context, resource: ProgramSummaryResource, view: AppCompatTextView) {
        val program = resource.program
        // The resource must not be null here. The duration is truncated to whole seconds before
        // formatting, so 90.7 seconds is formatted as 90.
        val duration = program?.duration?.let { TimeFormatter.formatDuration(it.inWholeSeconds, context) }?.takeIf { it.isNotEmpty() }
        view.text = duration ?: ""
    }

    @JvmStatic
    fun bindPosterClick(resource: ProgramItemPageResource?, view: AppCompatImageView, listener: View.OnClickListener?) {
        // The listener is attached only when the program key is non-empty. Otherwise the view
        // keeps any listener it already had.
        if (resource?.program?.key?.takeIf { it.isNotEmpty() } != null) {
            view.setOnClickListener(listener)
        }
    }

    @JvmStatic
    fun bindSummaryPosterClick(resource: ProgramSummaryResource?, view: AppCompatImageView, listener: View.OnClickListener?) {
        if (resource?.program?.key?.takeIf { it.isNotEmpty() } != null) {
            view.setOnClickListener(listener)
        }
    }

    @JvmStatic
    fun bindDescription(resource: ProgramItemPageResource?, view: AppCompatTextView, listener: View.OnClickListener?) {
        view.apply {
            text = resource?.program?.title ?: ""
            // A null listener leaves the current click listener in place, unlike the channel
            // binders, which always overwrite it.
            listener?.also { setOnClickListener(it) }
        }
    }

    @JvmStatic
    fun bindSummaryDescription(resource: ProgramSummaryResource?, view: AppCompatTextView, listener: View.OnClickListener?) {
        view.apply {
            text = resource?.program?.title ?: ""
            listener?.also { setOnClickListener(it) }
        }
    }

    @JvmStatic
    fun bindDuration(context: Context, resource: ProgramItemPageResource?, view: AppCompatTextView) {
        val program = resource?.program
        // The text comes from the program's watchTimes, not its length, and is empty when there is
        // no program or the formatter returns nothing.
        val duration = program?.let { TimeFormatter.formatWatchTimes(context, it.watchTimes) }?.takeIf { it.isNotEmpty() }
        view.text = duration ?: ""
    }

    @JvmStatic
    fun bindSummaryShare(resource: ProgramSummaryResource?, view: AppCompatImageView, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun bindSummaryDuration(context: Context, resource: ProgramSummaryResource?, view: AppCompatTextView) {
        val program = resource?.program
        // Same as bindDuration, for the summary resource.
        val duration = program?.let { TimeFormatter.formatWatchTimes(context, it.watchTimes) }?.takeIf { it.isNotEmpty() }
        view.text = duration ?: ""
    }

    // The landscape item page's names of the binders above (ProgramDetailBinder)

    @JvmStatic
    fun bindTitle(resource: ProgramItemPageResource?, view: AppCompatTextView, listener: View.OnClickListener?) =
        bindDescription(resource, view, listener)

    /**
     * The share listener is attached only when the program key is non-empty, through
     * bindPosterClick.
     */
    @JvmStatic
    fun bindShare(resource: ProgramItemPageResource?, view: AppCompatImageView, listener: View.OnClickListener?) =
        bindPosterClick(resource, view, listener)

    @JvmStatic
    fun bindAvatar(context: Context, resource: ProgramItemPageResource?, view: AppCompatImageView, listener: View.OnClickListener?) =
        bindChannelAvatar(context, resource, view, listener)

    @JvmStatic
    fun bindAuthorName(resource: ProgramItemPageResource?, view: AppCompatTextView, listener: View.OnClickListener?) =
        bindChannelName(resource, view, listener)

    /**
     * Shows the watch-times text through bindDuration.
     */
    @JvmStatic
    fun bindViewTimes(context: Context, resource: ProgramItemPageResource?, view: AppCompatTextView) =
        bindDuration(context, resource, view)

    /**
     * Shows the formatted published date through bindAirDate.
     */
    @JvmStatic
    fun bindDaysCount(context: Context, resource: ProgramItemPageResource?, view: AppCompatTextView) =
        bindAirDate(context, resource, view)

    @JvmStatic
    fun bindHashtags(context: Context, resource: ProgramItemPageResource?, layout: FlowItemsContainerLayout, scroll: HorizontalScrollView?, listener: FlowItemsContainerLayout.ItemClickListener?) =
        bindTags(context, resource, layout, scroll, listener)

    /**
     * Uses the same first-link-only rule as findExternalLinks.
     */
    @JvmStatic
    fun getExternalLink(resource: ProgramItemPageResource?): ExternalLinks? = findExternalLinks(resource)
}
