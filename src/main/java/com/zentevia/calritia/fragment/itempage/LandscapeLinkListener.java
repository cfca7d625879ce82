package com.zentevia.calritia.fragment.itempage;

import android.content.Intent;
import android.net.Uri;

import com.zentevia.calritia.widget.AutoLinkTextView;

import app.util.arrays.k_2;

public final class LandscapeLinkListener implements LandscapeItemPageFragment.OnLinkClickListener {
    public final LandscapeItemPageFragment fragment;

    public LandscapeLinkListener(LandscapeItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment.OnLinkClickListener
    public final void onLinkClick(AutoLinkTextView.LinkMode linkMode, String str) {
        k_2.f(linkMode, "mode");
        k_2.f(str, "message");
        if (k_2.a(linkMode, AutoLinkTextView.UrlMode.INSTANCE)) {
            // Empty URLs are dropped rather than starting a VIEW intent with no data.
            if (str.length() > 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                this.fragment.d0(intent);
                return;
            }
            return;
        }
        k_2.a(linkMode, AutoLinkTextView.MentionMode.INSTANCE);
        if (k_2.a(linkMode, AutoLinkTextView.EmailMode.INSTANCE)) {
            return;
        }
        k_2.a(linkMode, AutoLinkTextView.PhoneMode.INSTANCE);
    }
}
