/*
 * Holds one clickable link range: the start and length go to the parent SpanRange, and the span
 * also keeps the owning view and the link item. On each click it reads the view's current
 * linkCallback rather than one captured when the span was built.
 */
package com.zentevia.calritia.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Span that hands its link item to the text view's link callback when clicked.
 */
public final class LinkClickSpan extends AutoLinkTextView.SpanRange {

    public final AutoLinkTextView.LinkItem listener;
    public final AutoLinkTextView textView;

    public LinkClickSpan(int from, AutoLinkTextView textView, AutoLinkTextView.LinkItem listener, int length) {
        super(from, length);
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        Function1<? super AutoLinkTextView.LinkItem, Unit> linkCallback = textView.linkCallback;
        // With no callback set on the view, a click does nothing.
        if (linkCallback != null) {
            linkCallback.invoke(listener);
        }
    }
}
