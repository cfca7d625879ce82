/*
 * Handles taps on links in an AutoLinkTextView shown by LandscapeItemPageFragment. Only a
 * non-empty link in URL mode leads to an action, which opens the link with a VIEW intent started
 * from the fragment. Mention, email, phone and any other mode return without effect.
 */
package com.zentevia.calritia.fragment.itempage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zentevia.calritia.widget.AutoLinkTextView;

import kotlin.jvm.internal.Intrinsics;

public final class LandscapeLinkListener implements LandscapeItemPageFragment.OnLinkClickListener {
    public final LandscapeItemPageFragment fragment;

    public LandscapeLinkListener(LandscapeItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment.OnLinkClickListener
    public final void onLinkClick(AutoLinkTextView.LinkMode linkMode, String str) {
        // Both arguments are checked first, so a null mode or null text throws before any branch
        // runs.
        Intrinsics.checkNotNullParameter(linkMode, "mode");
        Intrinsics.checkNotNullParameter(str, "message");
        if (Intrinsics.areEqual(linkMode, AutoLinkTextView.UrlMode.INSTANCE)) {
            // An empty URL is ignored, so no intent is built with empty data.
            if (str.length() > 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                try {
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app views the link (one without a scheme, say): the tap does nothing.
                }
                return;
            }
            return;
        }
        Intrinsics.areEqual(linkMode, AutoLinkTextView.MentionMode.INSTANCE);
        if (Intrinsics.areEqual(linkMode, AutoLinkTextView.EmailMode.INSTANCE)) {
            return;
        }
        Intrinsics.areEqual(linkMode, AutoLinkTextView.PhoneMode.INSTANCE);
    }
}
