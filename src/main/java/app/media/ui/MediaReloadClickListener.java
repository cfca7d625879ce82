package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;

import kf.q_2;

import wf.a_2;

import app.util.arrays.k_2;

/**
 * Uses the same retry action as the retry listener; nothing happens when it is null.
 */
public final class MediaReloadClickListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;

    public MediaReloadClickListener(FLPlayerUIController mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        k_2.f(mediaView, "this$0");
        a_2<q_2> reloadAction = mediaView.watchMoreRange.retryAction;
        if (reloadAction != null)
            reloadAction.c();
    }
}
