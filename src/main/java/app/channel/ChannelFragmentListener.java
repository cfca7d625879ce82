package app.channel;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

/**
 * Callback for when a channel fragment is ready.
 */
public interface ChannelFragmentListener {
    void onFragmentReady(ChannelFragment fragment);
}
