/*
 * Callbacks for playback completion and for progress reports of position and duration.
 */
package app.media.ui;

public interface MediaProgressCallbacks {
    void onComplete();
    void onProgress(int position, int duration);
}
