/*
 * Plain constants with no fields; ContentReplay stands apart from the show and hide pair.
 */
package app.media.ui;

/**
 * What the controls of an FLPlayerUIController are told to do: show or hide the general
 * controllers (play/pause, time bar, sound...), or show that the content plays again from its start.
 */
public enum ContentReplayType {
    ShowGeneralControllers,
    HideGeneralControllers,
    ContentReplay
}
