/*
 * A click listener that holds a target and a kind. For kind 1 the target is a TutorialAdapter, and
 * each tap calls onTutorialDone on that adapter's listener.
 */
package listeners;

import android.view.View;

import app.calritia.itempage.TutorialAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener of the tutorial pages (kind 1 of the shared v3.ClickHandler): a tap moves the
 * tutorial on.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Only kind 1 acts; every other kind ignores the click.
            case 1:
                TutorialAdapter tutorialAdapter = (TutorialAdapter) obj;
                Intrinsics.checkNotNullParameter(tutorialAdapter, "this$0");
                // Every tap reports onTutorialDone again; nothing here keeps it to one call.
                tutorialAdapter.listener.onTutorialDone();
                return;
        }
    }
}
