/*
 * Handler on the given looper that keeps a counter on the media controller. Each message with what
 * 1 and a Boolean obj adds one to pendingSeekSecond for true and subtracts one for false.
 */
package app.media.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zentevia.calritia.media.MediaUiController;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerHandler extends Handler {
    public final MediaUiController media;

    public MediaPlayerHandler(MediaUiController media, Looper looper) {
        super(looper);
        this.media = media;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg.what == 1) {
            Object obj = msg.obj;
            // Any other obj, including null, is ignored; for example, what 1 with a String obj
            // leaves the counter unchanged.
            Boolean bool = (obj instanceof Boolean) ? (Boolean) obj : null;
            if (bool != null) {
                boolean isPlaying = bool;
                // Counter goes up for TRUE messages and down for FALSE ones
                if (isPlaying)
                    this.media.pendingSeekSecond++;
                else
                    --this.media.pendingSeekSecond;
            }
        }
        super.handleMessage(msg);
    }
}
