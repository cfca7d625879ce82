/*
 * Watch-log action for a screen-mode change: given the user-behaviour watcher, a timestamp and the
 * content second (which logWatchPosition sets to null for live streams), it reports onFullScreen
 * with whether screenModeProvider is in FULL_SCREEN. Its four-argument shape matches what
 * MediaUiController.logWatchPosition supplies, and the Bundle is not read.
 */
package com.zentevia.calritia.media;

import android.os.Bundle;

import kotlin.Unit;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FullScreenWatchLogAction extends Lambda<Unit> implements Function4<UserBehaviorWatcher, Integer, Integer, Bundle, Unit> {
    public final PlayerUIStateHolder screenModeProvider;

    public FullScreenWatchLogAction(PlayerUIStateHolder playerControlsProvider) {
        super(4);
        this.screenModeProvider = playerControlsProvider;
    }

    @Override
    public final Unit invoke(UserBehaviorWatcher userBehaviorWatcher, Integer timestamp, Integer contentSecond, Bundle customKeys) {
        // Unboxing throws on a null timestamp; logWatchPosition boxes a plain int, so it never
        // passes null.
        int nowTs = timestamp.intValue();
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The state has already been switched, so the flag tells the screen mode just entered.
        boolean isFullScreen = screenModeProvider.getState() == PlayerUIStateHolder.PlayerUIState.FULL_SCREEN;
        userBehaviorWatcher.onFullScreen(nowTs, contentSecond, isFullScreen);
        return Unit.INSTANCE;
    }
}
