/*
 * Arranges tag views that are already children of this ConstraintLayout with one Flow helper.
 * Callers keep the tags' ids in tagIds and call relayout, which adds the Flow on first use, clears
 * the tags' own start, top and bottom constraints, applies wrapTags and hands the ids to the Flow.
 * The setters only store settings or pass gaps straight to the Flow, so wrapTags and
 * setSingleLineFlow take effect only at the next relayout.
 */
package com.zentevia.calritia.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Lays tags (text views made by tagViewFactory) out one after another with a Flow helper, wrapping
 * to new lines when wrapTags is on; a tapped tag goes to onTagClickListener.
 */
class FlowItemsContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun interface OnTagClickListener {
        fun onTagClick(tag: String)
    }

    /** The listener a caller sets for the tags; it hears each tapped tag. */
    fun interface ItemClickListener : OnTagClickListener

    /** A listener that hears a tapped tag as the selected one. */
    interface ItemSelectionListener : ItemClickListener {
        fun onItemSelected(tag: String)
    }

    /** Makes the view of one tag. */
    fun interface TagViewFactory {
        fun createView(): TextView
    }

    @JvmField
    var onTagClickListener: OnTagClickListener? = null

    var tagViewFactory: TagViewFactory? = null

    var selectedTag: String? = null

    var wrapTags = true

    /** The ids of the tag views, in the order the Flow lays them out. */
    val tagIds = ArrayList<Int>()

    /**
     * The Flow's id is generated once here, and the Flow joins the layout only at the first
     * relayout.
     */
    private val flow = Flow(context).apply { id = generateViewId() }

    /** The factory of the tag views. */
    fun setTagBuilder(builder: TagViewFactory?) {
        tagViewFactory = builder
    }

    /** One line that does not wrap (a horizontal scroll shows the rest), or wrapped lines. */
    fun setSingleLineFlow(singleLine: Boolean) {
        wrapTags = !singleLine
    }

    fun setItemsHorizontalGapPixel(gap: Int) {
        flow.setHorizontalGap(gap)
    }

    fun setItemsVerticalGapPixel(gap: Int) {
        flow.setVerticalGap(gap)
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        // An ItemClickListener is an OnTagClickListener, so this only stores it in the same field.
        onTagClickListener = listener
    }

    /** Lays the tags of tagIds out again, after tags were added or removed. */
    fun relayout() {
        if (flow.parent == null) {
            addView(flow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // The Flow places the tags: a tag's own constraints to the layout would pull against it.
        tagIds.forEach { id ->
            val tag = getViewById(id) ?: return@forEach
            tag.layoutParams = (tag.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.UNSET
                topToTop = LayoutParams.UNSET
                bottomToBottom = LayoutParams.UNSET
            }
        }
        flow.setWrapMode(if (wrapTags) Flow.WRAP_CHAIN else Flow.WRAP_NONE)
        // A packed chain with bias 0 keeps each line's tags together at the start instead of
        // spreading them across the width.
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)
        flow.setHorizontalBias(0f)
        // The ids are copied into an array, so later changes to tagIds need another relayout; ids
        // that match no child were skipped above but are still passed here.
        flow.referencedIds = tagIds.toIntArray()
        requestLayout()
    }
}
