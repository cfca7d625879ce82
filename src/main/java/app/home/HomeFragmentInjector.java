package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

/**
 * Injects dependencies into a home fragment, called once by HiltFragmentBase.inject.
 */
public interface HomeFragmentInjector {
    void injectFragment(HomeFragment fragment);
}
