/*
 * Function run on pause. It sends a message with what 1 and obj false to the progress handler,
 * then reschedules the delayed update to run 500 ms later.
 */
package app.media.ui;

import android.os.Handler;
import android.os.Message;

import com.zentevia.calritia.media.MediaUiController;

import kotlin.Unit;

import v3.DelayedUpdate;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MediaPauseCallback extends Lambda implements Function0 {
    public final MediaUiController media;

    public MediaPauseCallback(MediaUiController media) {
        super(0);
        this.media = media;
    }

    @Override
    public final Object invoke() {
        MediaUiController media = this.media;
        Message msg = media.progressHandler.obtainMessage(1);
        msg.obj = false;
        Handler handler = media.progressHandler;
        handler.sendMessage(msg);
        // Restart the pending delayed update
        DelayedUpdate runnable = media.delayedUpdate;
        // Removing the callback before posting keeps a single pending run. For example, two calls
        // 100 ms apart leave one run 500 ms after the second call.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500L);
        return Unit.INSTANCE;
    }
}
