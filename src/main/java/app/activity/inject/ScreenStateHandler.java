/*
 * Reacts to screen state changes for the main activity. A null state, or the state with ordinal 0,
 * shows the API error view and hides the landing page. Ordinals 1 to 3 launch a coroutine in the
 * view model's scope that loads the client configuration through MainClientConfigLoader. Any other
 * state does nothing.
 */
package app.activity.inject;

import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.viewmodel.MainViewModel;

import app.calritia.viewmodelsupport.MainClientConfigLoader;

import kotlin.Unit;

import state.ScreenState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScreenStateHandler extends Lambda<Unit> implements Function1<ScreenState, Unit> {
    public final MainActivity activity;

    public ScreenStateHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(ScreenState obj) {
        ScreenState state = (ScreenState) obj;
        MainActivity activity = this.activity;
        if (state != null) {
            // Dispatch goes by enum ordinal, so reordering ScreenState's constants changes which
            // branch runs.
            int nextState = state.ordinal();
            if (nextState != 0) {
                if (nextState == 1 || nextState == 2 || nextState == 3) {
                    int initialState = MainActivity.INITIAL_STATE;
                    MainViewModel viewModel = activity.getViewModel();
                    // The coroutine is bound to the view model's scope, so it is cancelled when
                    // the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MainClientConfigLoader(viewModel).load(continuation));
                }
            } else {
                MainActivity.setApiErrorVisibility(activity, true);
                MainActivity.hideLandingPage(activity);
            }
        } else {
            MainActivity.setApiErrorVisibility(activity, true);
            MainActivity.hideLandingPage(activity);
        }
        return Unit.INSTANCE;
    }
}
