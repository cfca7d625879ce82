package app.config;

import android.view.KeyEvent;
import android.view.View;

import com.zentevia.calritia.widget.FlowItemsContainerLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener class serves two click sites. The mode decides how target and payload are cast, so
 * a mismatched pairing throws ClassCastException on the first click.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final KeyEvent.Callback target;
    public final Object payload;

    /**
     * Unified OnClickListener dispatcher.
     *
     * <pre>
     * ┌────────────┬───────────────────────────────────────────────┐
     * │   mode     │              behavior                         │
     * ├────────────┼───────────────────────────────────────────────┤
     * │   mode 0   │  BottomSheetDialog  →  cancel, then onCancel  │
     * │   other    │  FlowItemsContainerLayout  →  onTagClick      │
     * └────────────┴───────────────────────────────────────────────┘
     * </pre>
     *
     * @param target  mode 0 → BottomSheetDialog  |  other → FlowItemsContainerLayout
     * @param payload mode 0 → LocaleDialog  |  other → tag String
     * @param mode    0 = close selection sheet,  other = tag click callback
     */
    public ClickDispatcher(KeyEvent.Callback target,
                           Object payload,
                           int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            // ── 0: selection sheet close button → cancel the dialog ─────────────
            case 0: {
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                final LocaleDialog localeDialog = (LocaleDialog) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeDialog, "this$0");

                // cancel() is used rather than dismiss(), so any cancel listener on the dialog
                // fires as it would for a back press. After that, onCancel runs on the
                // LocaleDialog.
                bottomSheetDialog.cancel();
                localeDialog.onCancel.invoke();
            }
            break;

            // ── other: FlowItemsContainerLayout → fire tag click callback ───────
            default: {
                final FlowItemsContainerLayout flowItemsContainerLayout = (FlowItemsContainerLayout) target;

                final String tag = (String) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowItemsContainerLayout, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "$tag");

                // With no tag listener set, the click is dropped silently and the tag goes
                // nowhere.
                FlowItemsContainerLayout.OnTagClickListener listener = flowItemsContainerLayout.onTagClickListener;
                if (listener != null) {
                    listener.onTagClick(tag);
                }
            }
            break;
        }
    }
}
