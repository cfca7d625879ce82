/*
 * Turns plain text into linked text on setText. findLinks scans the text with each enabled mode's
 * pattern, and setText puts copies of that mode's styling spans plus a LinkClickSpan over each
 * found range. LinkMovementMethod routes taps on those spans. Text set before construction
 * finishes, empty text, or text set while no mode is enabled passes through unchanged.
 */
package com.zentevia.calritia.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

/**
 * A text view that finds the links of its enabled modes (e-mail addresses, URLs, mentions, phone
 * numbers) in the text it is given, styles each with the spans added for its mode and makes it
 * clickable: a click goes to linkCallback, which by default tells autoLinkClickListener the mode
 * and the link's text.
 */
class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** A kind of link the view can find. */
    sealed class LinkMode(@JvmField val pattern: Pattern)

    object UrlMode : LinkMode(Patterns.WEB_URL)

    object EmailMode : LinkMode(Patterns.EMAIL_ADDRESS)

    object MentionMode : LinkMode(Pattern.compile("@[\\w.]+"))

    object PhoneMode : LinkMode(Patterns.PHONE)

    /** One link found in the text: its mode, its text and where it starts and ends. */
    class LinkItem(@JvmField val mode: LinkMode, @JvmField val text: String, @JvmField val start: Int, @JvmField val end: Int)

    /** A clickable range of the text: length characters from from. */
    abstract class SpanRange(@JvmField val from: Int, @JvmField val length: Int) : ClickableSpan()

    fun interface OnLinkClickListener {
        fun onLinkClick(mode: LinkMode, text: String)
    }

    /** The modes looked for, in this order; a later mode does not take text an earlier one took. */
    @JvmField
    val enabledModes = LinkedHashSet<LinkMode>()

    @JvmField
    var autoLinkClickListener: OnLinkClickListener? = null

    /**
     * The default lambda reads autoLinkClickListener when it runs, so a listener set later still
     * takes effect; with none set, the click does nothing.
     */
    @JvmField
    var linkCallback: ((LinkItem) -> Unit)? = { item -> autoLinkClickListener?.onLinkClick(item.mode, item.text) }

    private val modeSpans = HashMap<LinkMode, List<CharacterStyle>>()
    /**
     * TextView's constructor can call setText before this class's properties are initialised;
     * ready stays false until init, so those calls skip link handling.
     */
    private var ready = false

    init {
        ready = true
        movementMethod = LinkMovementMethod.getInstance()
    }

    /** The spans a link of the mode is drawn with (each link gets its own copies). */
    fun addModeSpans(mode: LinkMode, vararg spans: CharacterStyle) {
        // Replaces any spans set before for the mode; they are applied only by later setText
        // calls.
        modeSpans[mode] = spans.toList()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!ready || text.isNullOrEmpty() || enabledModes.isEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        findLinks(text.toString()).forEach { item ->
            modeSpans[item.mode]?.forEach {
                // CharacterStyle.wrap gives each link its own span object, because setting one
                // object at a second range moves it from the first.
                spannable.setSpan(CharacterStyle.wrap(it), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.setSpan(LinkClickSpan(item.start, this, item, item.end - item.start), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        super.setText(spannable, BufferType.SPANNABLE)
    }

    /** The links of the enabled modes in text, in text order. */
    fun findLinks(text: String): List<LinkItem> {
        val found = ArrayList<LinkItem>()
        enabledModes.forEach { mode ->
            val matcher = mode.pattern.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A match that overlaps a link already kept is dropped, so earlier modes win.
                // Example: with a mention kept at 5..12, a URL match at 10..20 overlaps (10 < 12
                // and 5 < 20) and is skipped, while one at 12..20 is kept because the ends are
                // exclusive.
                if (found.none { start < it.end && it.start < end }) {
                    found.add(LinkItem(mode, text.substring(start, end), start, end))
                }
            }
        }
        // Each mode's matches come in text order, but the modes are scanned one after another, so
        // the sort merges them into one text-ordered list.
        return found.sortedBy { it.start }
    }
}
