/*
 * Routes a click to one of four behaviours, chosen by the action code fixed at construction;
 * target holds the object that branch acts on. The target's runtime type must match the code: 0
 * needs a LandscapeItemPageFragment, 1 a PortraitItemViewHolder, 2 a Function0, and any other
 * value a SearchInputView. A mismatch fails with a ClassCastException only when the click happens.
 */
package app.itempage;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import ads.program.PortraitItemViewHolder;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import search.SearchInputView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the
     * search-clearing default branch.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LandscapeItemPageFragment fragment = (LandscapeItemPageFragment) this.target;
                // Throws before any work is done if target is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.expandBottomSheet();
                return;
            case 1:
                String str = PortraitItemViewHolder.TAG;
                PortraitItemViewHolder this$0 = (PortraitItemViewHolder) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The flag is flipped before updateViewsVisibility runs, so the refresh sees the
                // new state. The info click is tracked with true on every toggle, open or close,
                // and only when both the resource and its program are non-null.
                this$0.descriptionExpanded = !this$0.descriptionExpanded;
                this$0.updateViewsVisibility();
                ProgramItemPageResource programItemPageResource = this$0.programResource;
                if (programItemPageResource != null) {
                    Program program = programItemPageResource.getProgram();
                    if (program != null) {
                        this$0.historyRepository.trackItemInfoClick(program, true);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                kotlin.jvm.functions.Function0 cb = (kotlin.jvm.functions.Function0) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cb, "$cb");
                cb.invoke();
                return;
            default:
                // Clears the text in place and then resets the search. If editText is null,
                // neither happens; if only getText returns null, resetSearch still runs.
                SearchInputView this$02 = (SearchInputView) this.target;
                EditText editText = this$02.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    this$02.resetSearch();
                    return;
                }
                return;
        }
    }
}
