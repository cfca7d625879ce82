/*
 * Callbacks that receive the pause function on hide and the play function on show.
 */
package app.media.ui;

public interface MediaStateCallbacks {
    void onHide(MediaPauseCallback callback);
    void onShow(MediaPlayCallback callback);
}
