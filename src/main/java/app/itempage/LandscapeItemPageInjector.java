/*
 * Hilt entry point in the fragment component that injects a LandscapeItemPageFragment;
 * LandscapeItemPageBase.inject casts its component to it.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface LandscapeItemPageInjector {
    void injectLandscapeItemPageFragment(LandscapeItemPageFragment landscapeItemPageFragment);
}
