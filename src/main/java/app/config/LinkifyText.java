package app.config;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import mi.g_2$a;

/**
 * Builds a spannable copy of the text. Matches are searched in the unchanged source, so their
 * offsets fit spannable only while no text has been inserted before them.
 */
public final class LinkifyText {

    public final CharSequence source;
    public final SpannableStringBuilder spannable;

    static {
        // Also compiles the http/ftp pattern; the result is not kept
        xf.k_2.e(Pattern.compile("(?<![@\\w])((ht|f)tps?://\\S+\\b)(?!@)"), "compile(...)");
    }

    public static final ni.g_2 URL_PATTERN = new ni.g_2("(?<![@\\w])(https?://\\S+\\b)(?!@)");

    public LinkifyText(CharSequence charSequence) {
        xf.k_2.f(charSequence, "text");

        CharSequence source = charSequence;

        this.source = source;
        this.spannable = new SpannableStringBuilder(source);
    }

    /**
     * Inserting at 0 shifts existing spans right by the prefix length, and the given spans cover
     * only the prefix. Call this after linkify, whose offsets come from source.
     */
    public static void prependWithSpans(LinkifyText linkifyText, String str, List list) {
        xf.k_2.f(str, "insertText");

        int length = str.length();

        linkifyText.spannable.insert(0, str);

        for (Object next : list) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
            // not extend the span.
            linkifyText.spannable.setSpan(next, 0, length, 33);
        }
    }

    public final void setupView(TextView textView, int n) {
        // Without LinkMovementMethod, clicks on ClickableSpan are not delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(this.spannable);
        textView.setMaxLines(n);
    }

    public final void linkify(ni.g_2 pattern,
                              List spans,
                              wf.l_2 onClickAction,
                              wf.l_2 onDrawState) {
        xf.k_2.f(pattern, "pattern");

        CharSequence charSequence = this.source;

        xf.k_2.f(charSequence, "input");

        {
            int length = charSequence.length();

            if (0 > length) {
                throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + charSequence.length());
            }
        }

        g_2$a matchIterator = new g_2$a(new mi.g_2<>(new ni.e_2(pattern, charSequence, 0), ni.f_2.E));

        // Iterate over all matches
        while (matchIterator.hasNext()) {
            ni.c_2 matchResult = (ni.c_2) matchIterator.next();

            // Get start & exclusive end
            int start = matchResult.a().v;
            // Adding one turns w into an exclusive end. For example, v 4 and w 9 give spans over
            // 4..10.
            int end = matchResult.a().w + 1;

            // handle spans

            if (onClickAction != null) {

                // text of the match
                CharSequence slice = this.spannable.subSequence(start, end);
                // Each match gets its own LinkSpan, carrying the matched text as its url.
                spannable.setSpan(new LinkSpan(onClickAction, slice.toString(), onDrawState), start, end, 33);
            }


            if (spans != null) {
                Iterator iterator = spans.iterator();
                while(iterator.hasNext() ) {
                  spannable.setSpan(iterator.next(), start, end, 33);
                }
            }
        }
    }
}
