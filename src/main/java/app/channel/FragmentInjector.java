/*
 * Hilt entry point, installed in the fragment component, through which a ChannelTabFragment gets
 * its injected members.
 */
package app.channel;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void inject(ChannelTabFragment fragment);
}
