package app.channel;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Callback for when a channel fragment is ready: injects its members.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelFragmentListener {
    void onFragmentReady(ChannelFragment fragment);
}
