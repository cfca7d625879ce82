package app.media.ui;

import android.os.Handler;
import android.os.Message;

import com.zentevia.calritia.media.MediaUiController;

import kf.q_2;

import playback.DelayedUpdate;

import wf.a_2;

import app.util.arrays.m_2;

/**
 * Sends a FALSE message to the progress handler and restarts the delayed update.
 */
public final class MediaPauseCallback extends m_2 implements a_2 {
    public final MediaUiController media;

    public MediaPauseCallback(MediaUiController media) {
        super(0);
        this.media = media;
    }

    @Override
    public final Object c() {
        MediaUiController media = this.media;
        Message msg = media.progressHandler.obtainMessage(1);
        msg.obj = false;
        Handler handler = media.progressHandler;
        handler.sendMessage(msg);
        // Restart the pending delayed update
        DelayedUpdate runnable = media.delayedUpdate;
        // Removing first leaves a single pending update, posted again 500 ms later.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500L);
        return q_2.a;
    }
}
