/*
 * A Runnable that holds its target as an Object and branches on a kind number when run. Only kind
 * 4 does any work; it reads the title's layout, so it must be posted to run after a layout pass.
 */
package tasks;

import android.text.Layout;
import android.view.View;

import ads.program.PortraitItemViewHolder;

/**
 * Work posted by the portrait item page's items; kind 4 runs once the collapsed (single-line)
 * title is laid out: the ellipsis view shows only when the title does not fit.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                PortraitItemViewHolder holder = (PortraitItemViewHolder) target;
                // the description was expanded again before this ran: the ellipsis stays hidden
                if (holder.descriptionExpanded) {
                    return;
                }
                Layout layout = holder.videoTitle.getLayout();
                boolean ellipsized = layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(0) > 0;
                // INVISIBLE rather than GONE keeps the ellipsis view's space, so the row does not
                // shift when it toggles.
                holder.videoTitleEllipse.setVisibility(ellipsized ? View.VISIBLE : View.INVISIBLE);
                return;
            }
            default:
                // Every other kind does nothing.
                return;
        }
    }
}
