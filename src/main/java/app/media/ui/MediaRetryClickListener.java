/*
 * Click handler that runs the watch-more range's retryAction on the player view, and does nothing
 * when it is null.
 */
package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MediaRetryClickListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;

    public MediaRetryClickListener(FLPlayerUIController mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        Intrinsics.checkNotNullParameter(mediaView, "this$0");
        // The action is read at click time, so an action set after this listener was created still
        // runs.
        Function0<Unit> retryAction = mediaView.watchMoreRange.retryAction;
        if (retryAction != null)
            retryAction.invoke();
    }
}
