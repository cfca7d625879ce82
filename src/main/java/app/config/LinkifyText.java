/*
 * Builds styled, clickable text from a CharSequence copied into a SpannableStringBuilder. linkify
 * puts a LinkSpan and any extra spans on each regex match, prependWithSpans inserts styled text at
 * the front, and setupView puts the result into a TextView. linkify reads offsets from the
 * unchanged source, so it must run before prependWithSpans, or its ranges are shifted by the
 * inserted length.
 */
package app.config;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class LinkifyText {

    public final CharSequence source;
    public final SpannableStringBuilder spannable;

    static {
        // Also compiles the http/ftp pattern; the result is not kept
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(Pattern.compile("(?<![@\\w])((ht|f)tps?://\\S+\\b)(?!@)"), "compile(...)");
    }

    /**
     * Matches http or https URLs that are neither preceded by @ or a word character nor followed
     * by @; the closing \b leaves a trailing period or comma outside the match.
     */
    public static final Regex URL_PATTERN = new Regex("(?<![@\\w])(https?://\\S+\\b)(?!@)");

    public LinkifyText(CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "text");

        CharSequence source = charSequence;

        this.source = source;
        this.spannable = new SpannableStringBuilder(source);
    }

    /**
     * Existing spans move right by the inserted length. Each given span covers exactly the new
     * text with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE), so text typed at its edges is not included.
     */
    public static void prependWithSpans(LinkifyText linkifyText, String str, List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "insertText");

        int length = str.length();

        linkifyText.spannable.insert(0, str);

        for (Object next : list) {
            linkifyText.spannable.setSpan(next, 0, length, 33);
        }
    }

    public final void setupView(TextView textView, int n) {
        // LinkMovementMethod routes taps to the ClickableSpans; without it LinkSpan.onClick is not
        // called.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(this.spannable);
        textView.setMaxLines(n);
    }

    public final void linkify(Regex pattern,
                              List spans,
                              kotlin.jvm.functions.Function1 onClickAction,
                              kotlin.jvm.functions.Function1 onDrawState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pattern, "pattern");

        CharSequence charSequence = this.source;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "input");

        {
            int length = charSequence.length();

            if (0 > length) {
                throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + charSequence.length());
            }
        }

        Iterator<MatchResult> matchIterator = pattern.findAll(charSequence, 0).iterator();

        // Iterate over all matches
        while (matchIterator.hasNext()) {
            MatchResult matchResult = matchIterator.next();

            // Get start & exclusive end
            int start = matchResult.getRange().getFirst();
            // The range's last index is inclusive, so a match over 4..10 gives end 11.
            int end = matchResult.getRange().getLast() + 1;

            // handle spans

            if (onClickAction != null) {

                // text of the match
                CharSequence slice = this.spannable.subSequence(start, end);
                spannable.setSpan(new LinkSpan(onClickAction, slice.toString(), onDrawState), start, end, 33);
            }


            if (spans != null) {
                Iterator iterator = spans.iterator();
                while(iterator.hasNext() ) {
                  Object span = iterator.next();
                  // A CharacterStyle already attached elsewhere is wrapped into a new object,
                  // since setting one span object again moves it. Other span types are set as
                  // given, so a single such instance ends up on the last match.
                  if (span instanceof CharacterStyle && spannable.getSpanStart(span) >= 0) {
                      span = CharacterStyle.wrap((CharacterStyle) span);
                  }
                  spannable.setSpan(span, start, end, 33);
                }
            }
        }
    }
}
