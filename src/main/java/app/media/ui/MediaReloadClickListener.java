/*
 * Click handler that runs the player view's retryAction from its watch-more range, and does
 * nothing when that action is null.
 */
package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MediaReloadClickListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;

    public MediaReloadClickListener(FLPlayerUIController mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        Intrinsics.checkNotNullParameter(mediaView, "this$0");
        // This reads the same retryAction field that MediaRetryClickListener uses, so both
        // listeners trigger one action.
        Function0<Unit> reloadAction = mediaView.watchMoreRange.retryAction;
        if (reloadAction != null)
            reloadAction.invoke();
    }
}
