/*
 * A row click listener that holds a target and a kind. Its only branch treats the target as a
 * VideoItemViewHolder and passes that holder's labelInfo and resource to the adapter listener's
 * onLabelClick.
 */
package listeners;

import android.view.View;

import ads.program.VideoItemViewHolder;
import app.calritia.itempage.LandscapeItemPageAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * A tap on a landscape label list's row (the default kind of the shared v3.OptionClickActions): it opens the program.
 */
public final class RootClickListener implements View.OnClickListener {
    public final int kind;
    public final Object obj;

    public RootClickListener(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.obj;
        // The only branch is default, so every kind value behaves the same.
        switch (this.kind) {
            default:
                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) obj;
                int defaultPosition = VideoItemViewHolder.DEFAULT_POSITION;
                // A null target throws here, and a target that is not a VideoItemViewHolder fails
                // the cast above.
                Intrinsics.checkNotNullParameter(videoItemViewHolder, "this$0");
                // A click is ignored while no listener is set.
                LandscapeItemPageAdapter.Listener listener = videoItemViewHolder.clickListener;
                if (listener != null) {
                    // Both values are read from the holder at click time, so they are whatever was
                    // last bound to it.
                    listener.onLabelClick(videoItemViewHolder.labelInfo, videoItemViewHolder.resource);
                    return;
                }
                return;
        }
    }
}
