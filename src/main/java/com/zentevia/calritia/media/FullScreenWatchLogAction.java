package com.zentevia.calritia.media;

import android.os.Bundle;

import base.UnitResult;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import functions.WatchLogCallback;
import runtime.ArityLambda;
import app.util.arrays.Intrinsics;

/**
 * Logs a full-screen toggle. It is built with arity 4 to match the four-argument callback.
 */
public final class FullScreenWatchLogAction extends ArityLambda<UnitResult> implements WatchLogCallback<UserBehaviorWatcher, Integer, Integer, Bundle, UnitResult> {
    public final PlayerUIStateHolder screenModeProvider;

    public FullScreenWatchLogAction(PlayerUIStateHolder playerControlsProvider) {
        super(4);
        this.screenModeProvider = playerControlsProvider;
    }

    @Override
    public final UnitResult invoke(UserBehaviorWatcher userBehaviorWatcher, Integer timestamp, Integer contentSecond, Bundle customKeys) {
        // Unboxing fails on a null timestamp. logWatchPosition always passes a non-null int.
        int nowTs = timestamp.intValue();
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The flag is true while the UI state is still NORMAL.
        boolean isFullScreen = screenModeProvider.getState() == PlayerUIStateHolder.PlayerUIState.NORMAL;
        userBehaviorWatcher.onFullScreen(nowTs, contentSecond, isFullScreen);
        return UnitResult.INSTANCE;
    }
}
