/*
 * A row click listener that holds a target and a kind. For kind 1 it passes the holder's resource
 * to the adapter listener's onItemFavorite, unless ClickLocker reports the tapped view as locked.
 * Either way, it then locks the view.
 */
package listeners;

import android.view.View;

import ads.program.VideoItemViewHolder;
import app.calritia.itempage.LandscapeItemPageAdapter;
import app.config.ClickLocker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The share button of a landscape label list's row (kind 1 of the shared v3.ReplayClickActions).
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object obj;

    public ShareClickListener(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.obj;
        switch (this.kind) {
            // Only kind 1 acts; every other kind does nothing, not even locking.
            case 1:
                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) obj;
                int defaultPosition = VideoItemViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(videoItemViewHolder, "this$0");
                // A locked view skips the favourite call. The lock is reapplied after every click,
                // including ignored ones, so rapid taps keep extending it.
                if (!ClickLocker.ClickThrottle.isLocked(view)) {
                    LandscapeItemPageAdapter.Listener listener = videoItemViewHolder.clickListener;
                    if (listener != null) {
                        listener.onItemFavorite(videoItemViewHolder.resource);
                    }
                }
                // Locking comes after the check, so the first tap passes and only taps made while
                // the view is locked are dropped.
                ClickLocker.ClickThrottle.lock(view);
                return;
        }
    }
}
