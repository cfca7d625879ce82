/*
 * Turns a channel tab's programs into list cells. The tab picks the layout and the poster shape.
 * Portrait cells get a fixed width and height when the holder is made, and landscape rows keep the
 * size their layout gives them. Each bind loads the poster, the title and the watch count, and
 * sets a click listener that looks up the program only when it is clicked. Setting items does not
 * notify the list, so the owner must do that itself.
 */
package app.channeltab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelTab
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.ProgramSummary
import image.ImageLoader
import list.ListPosition
import util.TimeFormatter

/**
 * A channel tab's programs: the videos tab as full-width rows, the shorts tab as a grid of
 * SHORTS_SPAN_COUNT portrait posters. Cells are sized from the screen width (the shorter side) and
 * the gap between them. A tap tells onItemClick the program and its position.
 */
class ChannelTabAdapter(
    val tab: ChannelTab,
    private val screenWidth: Int,
    private val itemGap: Int,
    private val onItemClick: (ProgramSummary, Int) -> Unit
) : RecyclerView.Adapter<ChannelTabAdapter.ProgramHolder>() {

    /**
     * Replaced whole by the owner. getItemCount and the click handler read whatever list is set at
     * that moment.
     */
    var items: List<ProgramSummary> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramHolder {
        val layout = when (tab) {
            ChannelTab.LANDSCAPE -> R.layout.item_channel_page_video
            ChannelTab.PORTRAIT -> R.layout.item_channel_page_short
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        if (tab == ChannelTab.PORTRAIT) {
            // Each cell has half a gap on every side, so a row holds three gaps.
            val width = (screenWidth - itemGap * SHORTS_SPAN_COUNT) / SHORTS_SPAN_COUNT
            // The view was inflated against the parent without attaching, so it already carries
            // the parent's type of layout params; these are edited in place.
            view.layoutParams = view.layoutParams.apply {
                this.width = width
                this.height = width * 16 / 9
            }
        }
        return ProgramHolder(view)
    }

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        val program = items[position]
        val context = holder.itemView.context
        val posterUrl = when (tab) {
            ChannelTab.LANDSCAPE -> ListPosition.landscapeUrl(program.posters)
            ChannelTab.PORTRAIT -> ListPosition.portraitUrl(program.posters)
        }
        ImageLoader(context).load(ImageLoader.Type.THUMBNAIL_LARGE, posterUrl, holder.poster)
        // The holder's title is nullable, so a layout without that view skips it. A program with
        // no title shows empty text.
        holder.title?.text = program.title.orEmpty()
        holder.views.text = TimeFormatter.formatWatchTimes(context, program.watchTimes)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not kept from bind, so moves and removals
            // since binding still pick the right program. NO_POSITION, seen while a change is
            // pending, drops the click.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                onItemClick(items[index], index)
            }
        }
    }

    class ProgramHolder(view: View) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.channel_item_poster)
        val title: TextView? = view.findViewById(R.id.channel_item_title)
        val views: TextView = view.findViewById(R.id.channel_item_views)
    }

    companion object {
        const val SHORTS_SPAN_COUNT = 3
    }
}
