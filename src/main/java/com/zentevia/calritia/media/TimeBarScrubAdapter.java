package com.zentevia.calritia.media;

import android.animation.ValueAnimator;

import androidx.media3.ui.TimeBar;

/**
 * Forwards media3 scrub events from the time bar to the controller's scrub callbacks, resetting
 * the bar's scrub animation and flag on start and stop.
 */
public final class TimeBarScrubAdapter implements TimeBar.OnScrubListener {
    public final FLDefaultTimeBar timeBar;

    public final FLDefaultTimeBar.ScrubCallbacks scrubCallbacks;

    public TimeBarScrubAdapter(FLDefaultTimeBar timeBar, FLPlayerUIController.TimeBarHandler.ScrubCallbacksImpl scrubCallbacks) {
        this.timeBar = timeBar;
        this.scrubCallbacks = scrubCallbacks;
    }
    @Override
    public void a(TimeBar source, long position) {
        TimeBar timeBar = source;
        xf.k_2.f(timeBar, "timeBar");
        FLDefaultTimeBar timeBar2 = this.timeBar;
        ValueAnimator valueAnimator = timeBar2.scrubAnimator;
        // Cancelling a running scrub animation first keeps it from overwriting the scale reset to
        // 1.0 just below.
        if (valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
        timeBar2.scrubbing = false;
        timeBar2.scrubScale = 1.0f;
        timeBar2.invalidate(timeBar2.dirtyRect);
        // Callbacks receive null when the source is not the media3 bar subtype, so they must
        // accept null.
        androidx.media3.ui.b_2 mediaTimeBar = timeBar instanceof androidx.media3.ui.b_2 ? (androidx.media3.ui.b_2) timeBar : null;
        this.scrubCallbacks.onScrubStart(mediaTimeBar);
    }
    @Override
    public void d(TimeBar source, long position) {
        xf.k_2.f(source, "timeBar");
        // The position is narrowed from long to int, so values beyond the int range wrap.
        this.scrubCallbacks.onScrubMove((int) position);
    }
    @Override
    public void onScrubStop(TimeBar source, long position, boolean canceled) {
        xf.k_2.f(source, "timeBar");
        this.timeBar.setScrubbing(false);
        androidx.media3.ui.b_2 mediaTimeBar = source instanceof androidx.media3.ui.b_2 ? (androidx.media3.ui.b_2) source : null;
        this.scrubCallbacks.onScrubStop(mediaTimeBar, (int) position);
    }
}
