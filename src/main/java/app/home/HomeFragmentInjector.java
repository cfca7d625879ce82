/*
 * Hilt entry point on the fragment component. HiltFragmentBase casts its generated component to
 * this interface to inject HomeFragment.
 */
package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragmentInjector {
    void injectFragment(HomeFragment fragment);
}
