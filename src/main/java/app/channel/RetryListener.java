package app.channel;

import android.view.View;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

/**
 * The channel page's retry buttons (kind 1): load the channel again. Its loading state takes the
 * error panel away (LoadingStateHandler); each tab retries from its own error panel.
 */
public final class RetryListener implements View.OnClickListener {
    public final ChannelFragment fragment;
    public final int kind;

    public RetryListener(ChannelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            fragment.getViewModel().load(fragment.channelId);
        }
    }
}
