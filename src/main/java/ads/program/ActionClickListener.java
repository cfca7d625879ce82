/*
 * Click handler that forwards every click to its view holder's checkProgressForOutsideLink, after
 * a null check on the holder that throws if the holder is missing.
 */
package ads.program;

import android.view.View;

public final class ActionClickListener  implements View.OnClickListener {
    public final PortraitItemViewHolder holder;

    public ActionClickListener(PortraitItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PortraitItemViewHolder this$0 = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkProgressForOutsideLink();
    }
}
