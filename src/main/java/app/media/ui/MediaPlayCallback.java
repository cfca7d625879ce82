/*
 * Function run on play. It sends a message with what 1 and obj true to the progress handler, then
 * reschedules the delayed update to run 500 ms later.
 */
package app.media.ui;

import android.os.Handler;
import android.os.Message;

import com.zentevia.calritia.media.MediaUiController;

import kotlin.Unit;

import v3.DelayedUpdate;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MediaPlayCallback extends Lambda implements Function0 {
    public final MediaUiController media;

    public MediaPlayCallback(MediaUiController media) {
        super(0);
        this.media = media;
    }

    @Override
    public final Object invoke() {
        MediaUiController media = this.media;
        Message msg = media.progressHandler.obtainMessage(1);
        msg.obj = true;
        Handler handler = media.progressHandler;
        handler.sendMessage(msg);
        // Restart the pending delayed update
        DelayedUpdate runnable = media.delayedUpdate;
        // The callback is removed first, so repeated calls push the update back instead of queuing
        // several runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500L);
        return Unit.INSTANCE;
    }
}
