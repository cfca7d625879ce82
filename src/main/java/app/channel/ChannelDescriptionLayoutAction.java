/*
 * Decides how the channel description is shown once its view has a width. The first argument is
 * the width used to measure text, and the third decides whether truncation is needed at all. At 2
 * or below, the description view just wraps its content. Otherwise the "more" button gets a cached
 * bold sans-serif face and a click listener. Two LinkifyText helpers are stored on the fragment
 * the first time through: a full linked description for the expanded state, and a two-line cut
 * ending in the "more" label for the collapsed state. The collapsed state is then shown.
 */
package app.channel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.widget.TextView;

import app.config.ProgramPageHolder;
import app.config.LinkifyText;
import app.databinding.ChannelFragmentBinding;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Three-argument callback holding the fragment whose binding, view model and helper slots it reads
 * and fills.
 */
public final class ChannelDescriptionLayoutAction extends Lambda implements Function3 {

    public final ChannelFragment channelFragment;

    public ChannelDescriptionLayoutAction(ChannelFragment channelFragment) {
        super(3);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Pixel width that every StaticLayout below is built with, so the measured breaks follow
        // this width.
        int intValue = ((Number) obj).intValue();
        ((Number) obj2).intValue();
        int intValue3 = ((Number) obj3).intValue();
        ChannelFragment channelFragment = this.channelFragment;
        if (intValue3 <= 2) {
            ChannelFragmentBinding channelFragmentBinding = channelFragment.binding;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs; binding must be set before this callback fires.
            if (channelFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding = null;
            }
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so short descriptions take their natural
            // height and no "more" label is built.
            channelFragmentBinding.descriptionText.getLayoutParams().height = -2;
            return Unit.INSTANCE;
        }
        ChannelFragmentBinding channelFragmentBinding2 = channelFragment.binding;
        if (channelFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            channelFragmentBinding2 = null;
        }
        // Bold sans-serif typeface, cached per family and style
        HashMap<String, SparseArray<Typeface>> typefaceCache = ProgramPageHolder.typefaceCache;
        if (!typefaceCache.containsKey("sans-serif") || typefaceCache.get("sans-serif") == null) {
            typefaceCache.put("sans-serif", new SparseArray<>());
        }
        SparseArray<Typeface> styles = typefaceCache.get("sans-serif");
        Intrinsics.checkNotNull(styles);
        Typeface typeface;
        // Style key 1 is Typeface.BOLD; a miss creates the face once and stores it for later
        // passes.
        if (styles.get(1, null) != null) {
            SparseArray<Typeface> cachedStyles = typefaceCache.get("sans-serif");
            Intrinsics.checkNotNull(cachedStyles);
            typeface = cachedStyles.get(1);
            Intrinsics.checkNotNullExpressionValue(typeface, "get(...)");
        } else {
            typeface = Typeface.create("sans-serif", 1);
            Intrinsics.checkNotNullExpressionValue(typeface, "create(...)");
            SparseArray<Typeface> cachedStyles = typefaceCache.get("sans-serif");
            Intrinsics.checkNotNull(cachedStyles);
            cachedStyles.put(1, typeface);
        }
        channelFragmentBinding2.moreButton.setTypeface(typeface);

        ChannelFragmentBinding channelFragmentBinding3 = channelFragment.binding;
        if (channelFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            channelFragmentBinding3 = null;
        }
        channelFragmentBinding3.moreButton.setOnClickListener(new ExpandDescriptionClickListener(channelFragment));

        // The expanded helper is built only while the slot is empty, so repeated layout passes
        // reuse it. A missing channel or description gives an empty string.
        if (channelFragment.getExpandHelper() == null) {
            Channel channel = channelFragment.getViewModel().getChannel();
            String description;
            if (channel == null || (description = channel.getDescription()) == null) {
                description = "";
            }
            LinkifyText spannableText = new LinkifyText(description);

            // URL matches become links that open through UrlOpener and are drawn underlined, white
            // and bold by UnderlineLinkPaint. No extra spans are passed.
            spannableText.linkify(spannableText.URL_PATTERN, null, new UrlOpener(channelFragment), new UnderlineLinkPaint(channelFragment));

            channelFragment.setExpandHelper(spannableText);
        }

        // Like the expanded helper, the collapsed text is built once per fragment and kept while
        // the slot is non-null.
        if (channelFragment.getCollapseHelper() == null) {
            String string = channelFragment.getString(R.string.common_vdieodetail_more);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ChannelFragmentBinding channelFragmentBinding5 = channelFragment.binding;
            if (channelFragmentBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding5 = null;
            }
            TextView textView2 = channelFragmentBinding5.descriptionText;
            Intrinsics.checkNotNullExpressionValue(textView2, "textChannelDescription");
            ChannelFragmentBinding channelFragmentBinding6 = channelFragment.binding;
            if (channelFragmentBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding6 = null;
            }
            // Measures the text the TextView currently holds, not the model's description, so the
            // cut matches what is on screen.
            CharSequence text = channelFragmentBinding6.descriptionText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            CharSequence charSequence = text;
            // Paint, spacing and padding are copied from the TextView so this layout breaks lines
            // where the view would.
            StaticLayout build = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textView2.getPaint(), intValue).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(textView2.getLineSpacingExtra(), textView2.getLineSpacingMultiplier()).setIncludePad(textView2.getIncludeFontPadding()).build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Keep at most two lines of the description and end the second one with the "more" label
            try {
                int lineCount = build.getLineCount();
                // The condition is true only for 0 or 1 lines. Exactly 2 lines still get the label
                // appended, with line index 1 as the line to fit it on.
                if (lineCount <= 2 && lineCount != 2) {
                    spannableStringBuilder.append(charSequence);
                } else {
                    int lineStart = build.getLineStart(1);
                    int lineEnd = build.getLineEnd(1);
                    float lineWidth = build.getLineWidth(1);
                    CharSequence charSequence2 = string;
                    // The label is laid out alone at the same width, and the width of its last
                    // line is what must fit beside the second text line; an empty layout counts as
                    // 0.
                    StaticLayout build2 = StaticLayout.Builder.obtain(charSequence2, 0, charSequence2.length(), textView2.getPaint(), intValue).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(textView2.getLineSpacingExtra(), textView2.getLineSpacingMultiplier()).setIncludePad(false).build();
                    Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                    float lineWidth2 = build2.getLineCount() > 0 ? build2.getLineWidth(build2.getLineCount() - 1) : 0.0f;
                    search:
                    {
                        if (!(intValue > lineWidth + lineWidth2)) {
                            if (lineWidth > lineWidth2) {
                                int minLineEnd = lineStart + 1;
                                if (minLineEnd <= lineEnd) {
                                    while (true) {
                                        CharSequence subSequence = charSequence.subSequence(0, lineEnd);
                                        StaticLayout build3 = StaticLayout.Builder.obtain(subSequence, 0, subSequence.length(), textView2.getPaint(), intValue).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(textView2.getLineSpacingExtra(), textView2.getLineSpacingMultiplier()).setIncludePad(false).build();
                                        Intrinsics.checkNotNullExpressionValue(build3, "build(...)");
                                        if (build3.getLineCount() > 1 && intValue > build3.getLineWidth(1) + lineWidth2) {
                                            lineEnd--;
                                            break search;
                                        }
                                        if (lineEnd == minLineEnd) {
                                            break;
                                        }
                                        lineEnd--;
                                    }
                                }
                            }
                            // Reached when the label is at least as wide as the second line, or no
                            // trimmed prefix fits. The second line is dropped, and the label
                            // follows the first line's full text.
                            lineEnd = lineStart;
                        }
                    }
                    char charAt = charSequence.charAt(lineEnd - 1);
                    // A trailing space, tab or line break is removed only while part of the second
                    // line remains. When lineEnd equals lineStart, the first line's last character
                    // is kept.
                    boolean z = lineEnd > lineStart && (charAt == ' ' || charAt == '\t' || charAt == '\r' || charAt == '\n');
                    CharSequence subSequence2 = charSequence.subSequence(0, z ? lineEnd - 1 : lineEnd);
                    spannableStringBuilder.append(subSequence2);
                    spannableStringBuilder.append(charSequence2);
                }
            } catch (Exception unused) {
                spannableStringBuilder.append(charSequence);
            }
            Context requireContext = channelFragment.requireContext();
            // TextAppearanceSpan in the T1 video-title style, passed so the matched label gets
            // that look.
            List spans = CollectionsKt.listOf(new TextAppearanceSpan(requireContext, R.style.Typography_T1_VideoTitle));
            SpannableString spannableString = SpannableString.valueOf(spannableStringBuilder);
            Intrinsics.checkNotNullExpressionValue(spannableString, "valueOf(this)");
            LinkifyText spannableText2 = new LinkifyText(spannableString);
            // The label string itself is the pattern. Its match calls ExpandDescriptionHandler on
            // tap and is drawn by NoUnderlinePaint without underline.
            spannableText2.linkify(new Regex(string), spans, new ExpandDescriptionHandler(channelFragment), NoUnderlinePaint.INSTANCE);
            // The same object is stored and then linkified for URLs, so the stored helper also
            // carries the URL links.
            channelFragment.setCollapseHelper(spannableText2);

            spannableText2.linkify(spannableText2.URL_PATTERN, null, new UrlOpener(channelFragment), new UnderlineLinkPaint(channelFragment));
        }

        // Both helper slots are filled on every path that reaches here, so the collapsed state has
        // text to show.
        ChannelFragment.setDescriptionExpanded(channelFragment, false);

        return Unit.INSTANCE;
    }
}
