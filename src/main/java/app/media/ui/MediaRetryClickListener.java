package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;

import kf.q_2;

import wf.a_2;

import app.util.arrays.k_2;

/**
 * Runs the controller's retry action when one is set; a click with no action does nothing.
 */
public final class MediaRetryClickListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;

    public MediaRetryClickListener(FLPlayerUIController mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        k_2.f(mediaView, "this$0");
        // The action is read at click time, so a later change to it takes effect.
        a_2<q_2> retryAction = mediaView.watchMoreRange.retryAction;
        if (retryAction != null)
            retryAction.c();
    }
}
