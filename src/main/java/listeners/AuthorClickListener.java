/*
 * A row click listener that holds a target and a kind. For kind 1 the target is a
 * VideoItemViewHolder, and the click passes that holder's resource to its adapter listener's
 * onItemClick.
 */
package listeners;

import android.view.View;

import ads.program.VideoItemViewHolder;
import app.calritia.itempage.LandscapeItemPageAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The channel name of a landscape label list's row (kind 1 of the shared v3.MenuClickActions): it opens the channel.
 */
public final class AuthorClickListener implements View.OnClickListener {
    public final int kind;
    public final Object obj;

    public AuthorClickListener(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.obj;
        // Only kind 1 reacts; any other kind leaves the switch without effect.
        switch (this.kind) {
            case 1:
                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) obj;
                int defaultPosition = VideoItemViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(videoItemViewHolder, "this$0");
                // The listener is read at click time, so one set after binding still receives the
                // click; a null listener makes the click do nothing.
                LandscapeItemPageAdapter.Listener listener = videoItemViewHolder.clickListener;
                if (listener != null) {
                    listener.onItemClick(videoItemViewHolder.resource);
                    return;
                }
                return;
        }
    }
}
