package app.activity.inject;

import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.viewmodel.MainViewModel;

import app.calritia.viewmodelsupport.MainClientConfigLoader;

import kf.q_2;

import state.ScreenState;

import wf.l_2;

import app.util.arrays.m_2;

/**
 * Maps screen-state changes to UI actions; always returns the unit value.
 */
public final class ScreenStateHandler extends m_2 implements l_2 {
    public final MainActivity activity;

    public ScreenStateHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object b(Object obj) {
        ScreenState state = (ScreenState) obj;
        MainActivity activity = this.activity;
        // A null state gets the same handling as ordinal 0: show the API error and hide the
        // landing page.
        if (state != null) {
            int nextState = state.ordinal();
            if (nextState != 0) {
                // Ordinals 1 to 3 relaunch the client config load in the view model's scope; other
                // ordinals do nothing.
                if (nextState == 1 || nextState == 2 || nextState == 3) {
                    int initialState = MainActivity.INITIAL_STATE;
                    MainViewModel viewModel = activity.getViewModel();
                    b1.a_2.x(ja.a_2.p(viewModel), null, null, new MainClientConfigLoader(viewModel, null), 3);
                }
            } else {
                MainActivity.setApiErrorVisibility(activity, true);
                MainActivity.hideLandingPage(activity);
            }
        } else {
            MainActivity.setApiErrorVisibility(activity, true);
            MainActivity.hideLandingPage(activity);
        }
        return q_2.a;
    }
}
