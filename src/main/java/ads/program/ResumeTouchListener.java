/*
 * Touch listener that reads and clears the holder's descriptionExpanded flag and then asks the
 * holder to refresh its views.
 */
package ads.program;

import android.view.MotionEvent;
import android.view.View;

// On touch down, collapse the expanded description unless in full screen or clean mode
public final class ResumeTouchListener implements View.OnTouchListener {
    public final PortraitItemViewHolder holder;

    public ResumeTouchListener(PortraitItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PortraitItemViewHolder this$0 = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Returning true only when the description is collapsed consumes that down event. Any
        // other action or state returns false and leaves the touch to normal handling.
        boolean handled
           = motionEvent.getAction() == 0 && !this$0.fullScreen && !PortraitItemViewHolder.isCleanModeOn() && this$0.descriptionExpanded;
        if (handled) {
            this$0.descriptionExpanded = false;
            this$0.updateViewsVisibility();
        }
        return handled;
    }
}
