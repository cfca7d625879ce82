/*
 * Back-press callback, enabled from construction, that treats each back press like the close
 * action of the given LandscapeItemPageFragment by calling its handleCloseClick.
 */
package com.zentevia.calritia.fragment.itempage;

import androidx.activity.OnBackPressedCallback;

public final class LandscapeBackCallback extends OnBackPressedCallback {
    public final LandscapeItemPageFragment fragment;

    public LandscapeBackCallback(LandscapeItemPageFragment fragment) {
        // Passing true makes the callback active without a separate setEnabled call.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // forces class initialization of the fragment
        int classInit = LandscapeItemPageFragment.CLASS_INIT_MARKER;
        this.fragment.handleCloseClick();
    }
}
