/*
 * Handles a tap that stores the engineer screen's chosen backend environment and then restarts the
 * app. The constructor takes a target object and a kind, and onClick acts only for kind 1. In that
 * case the target must be an EngineerModeActivity: onClick reads the environment from its view
 * model's state, writes it into the engineer preferences that AppServiceLocator provides, shows a
 * toast and schedules the restart.
 */
package ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zentevia.calritia.engineer.EngineerModeActivity;
import com.zentevia.calritia.engineer.EngineerViewModel;

import environment.Environment;

import app.config.AppServiceLocator;
import app.config.EngineerPrefsProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * The engineer screen's backend switch: keeps the picked environment and restarts the app (the
 * engineer kind of the merged listener v3.PeriodicUpdate, moved here under the name its caller uses).
 */
public final class JumpEnvClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Only 1 is handled; any other value makes onClick return without doing anything.
     */
    public final int kind;

    public JumpEnvClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                // The cast throws ClassCastException if kind 1 is paired with anything but an
                // EngineerModeActivity.
                EngineerModeActivity engineerActivity = (EngineerModeActivity) obj;
                int defaultSelection = EngineerModeActivity.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(engineerActivity, "this$0");
                EngineerViewModel viewModel = engineerActivity.getViewModel();
                // The backend choice is persisted under KEY_BACKENV by enum name. A null
                // environment writes nothing.
                Environment environment = viewModel.environmentState.getValue().getFirst();
                if (environment != null) {
                    viewModel.repository.getClass();
                    EngineerPrefsProvider engineerPrefsProvider = AppServiceLocator.getEngineerPrefsProvider();
                    // The provider and its preferences can each be null; either one skips the save
                    // without an error.
                    if (engineerPrefsProvider != null) {
                        SharedPreferences engineerPreferences = engineerPrefsProvider.getEngineerPreferences();
                        if (engineerPreferences != null) {
                            SharedPreferences.Editor edit = engineerPreferences.edit();
                            Intrinsics.checkNotNullExpressionValue(edit, "editor");
                            edit.putString("KEY_BACKENV", environment.name());
                            edit.commit();
                            edit.apply();
                        }
                    }
                }
                // The toast and delayed restart run even when nothing was saved, because the
                // stored value is only read again after a restart.
                Toast.makeText(engineerActivity, "Done and please kill process", 1).show();
                EngineerModeActivity.restartAppDelayed();
                return;
            default:
                return;
        }
    }
}
