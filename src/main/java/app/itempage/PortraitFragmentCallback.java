/*
 * A Hilt entry point in the fragment component, exposing a visit method that takes a
 * PortraitItemPageFragment.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface PortraitFragmentCallback {
    void visit(PortraitItemPageFragment portraitItemPageFragment);
}
