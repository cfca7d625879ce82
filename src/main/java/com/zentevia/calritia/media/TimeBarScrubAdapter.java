/*
 * Bridges media3 time bar scrub events to the app's scrub callbacks and manages the custom time
 * bar's scrubber along the way. Start shows the scrubber, stop hides it, and move only forwards
 * the position. Positions are narrowed to int, and a source that is not a DefaultTimeBar reaches
 * the callbacks as null.
 */
package com.zentevia.calritia.media;

import androidx.media3.ui.TimeBar;

public final class TimeBarScrubAdapter implements TimeBar.OnScrubListener {
    public final FLDefaultTimeBar timeBar;

    public final FLDefaultTimeBar.ScrubListener scrubCallbacks;

    public TimeBarScrubAdapter(FLDefaultTimeBar timeBar, FLPlayerUIController.TimeBarHandler.ScrubCallbacksImpl scrubCallbacks) {
        this.timeBar = timeBar;
        this.scrubCallbacks = scrubCallbacks;
    }
    @Override
    public void onScrubStart(TimeBar source, long position) {
        TimeBar timeBar = source;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeBar, "timeBar");
        FLDefaultTimeBar timeBar2 = this.timeBar;
        // Shows the scrubber at full size at once, cancelling a running scrubber animation.
        timeBar2.showScrubber();
        androidx.media3.ui.DefaultTimeBar mediaTimeBar = timeBar instanceof androidx.media3.ui.DefaultTimeBar ? (androidx.media3.ui.DefaultTimeBar) timeBar : null;
        this.scrubCallbacks.onScrubStart(mediaTimeBar);
    }
    @Override
    public void onScrubMove(TimeBar source, long position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "timeBar");
        // A long above Integer.MAX_VALUE wraps in the int cast.
        this.scrubCallbacks.onScrubMove((int) position);
    }
    @Override
    public void onScrubStop(TimeBar source, long position, boolean canceled) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "timeBar");
        // The scrubber is hidden with false whether or not the scrub was canceled, and the
        // canceled flag is not passed on.
        this.timeBar.hideScrubber(false);
        androidx.media3.ui.DefaultTimeBar mediaTimeBar = source instanceof androidx.media3.ui.DefaultTimeBar ? (androidx.media3.ui.DefaultTimeBar) source : null;
        this.scrubCallbacks.onScrubStop(mediaTimeBar, (int) position);
    }
}
