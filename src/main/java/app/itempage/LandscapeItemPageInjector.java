package app.itempage;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

/**
 * Injection entry point for the landscape item page fragment.
 */
public interface LandscapeItemPageInjector {
    void injectLandscapeItemPageFragment(LandscapeItemPageFragment landscapeItemPageFragment);
}
