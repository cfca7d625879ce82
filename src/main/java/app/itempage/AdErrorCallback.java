/*
 * Called when the landscape page's native ad fails; it touches the page only while FragmentChecks
 * does not report the fragment as not alive, and returns Unit as the Kotlin function type needs.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No native ad came for the landscape item page: its ad slot stays hidden.
 */
public final class AdErrorCallback implements Function0<Unit> {
    public final LandscapeItemPageFragment fragment;

    public AdErrorCallback(LandscapeItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        if (!app.config.FragmentChecks.isNotAlive(fragment)) {
            fragment.setAdGroupVisible(false);
        }
        return Unit.INSTANCE;
    }
}
