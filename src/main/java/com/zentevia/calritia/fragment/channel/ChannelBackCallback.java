/*
 * Back-press callback that is enabled from construction and passes every back press to the given
 * ChannelFragment's handleBackPressed.
 */
package com.zentevia.calritia.fragment.channel;

import androidx.activity.OnBackPressedCallback;

public final class ChannelBackCallback extends OnBackPressedCallback {
    public final ChannelFragment fragment;

    public ChannelBackCallback(ChannelFragment fragment) {
        // Passing true enables the callback at once, so it intercepts back presses as soon as it
        // is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // forces class initialization of the fragment
        int classInit = ChannelFragment.CLASS_INIT_MARKER;
        this.fragment.handleBackPressed();
    }
}
