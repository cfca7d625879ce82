package app.media.ui;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import com.zentevia.calritia.media.AudioStatePrefs;
import com.zentevia.calritia.media.FLPlayerUIController;

/**
 * Supplies the option objects and collaborators the player UI controller uses.
 */
public interface MediaControllerProvider {

    FLPlayerUIController.HandlerOption getHandlerOption();

    FLPlayerUIController.MenuOption getMenuOption();

    FLPlayerUIController.FastForwardOption getFastForwardOption();

    FLPlayerUIController.SpeedOption getSpeedOption();

    FLPlayerUIController.SeekOption getSeekOption();

    FLPlayerUIController.RewindOption getRewindOption();

    MediaProgressCallbacks getProgressCallbacks();

    AudioStatePrefs getPlayerControls();

    WatchLogCollector getWatchLogCollector();

    /**
     * Called when an ad pauses the content; may return null, and the player listener checks it
     * before running it.
     */
    kotlin.jvm.functions.Function0<kotlin.Unit> getAdPauseContentAction();
}
