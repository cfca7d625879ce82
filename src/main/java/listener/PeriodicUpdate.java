/*
 * A click listener that holds a target object and an integer kind and acts according to the kind.
 * Kind 3 treats the target as a SearchTagFragment and navigates up from it. Every other kind
 * ignores the click.
 */
package listener;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zentevia.calritia.fragment.searchtag.SearchTagFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The hashtag page's toolbar back button (its kind, 3, in the R8-merged v3.PeriodicUpdate, taken
 * out here): goes back from the page.
 */
public final class PeriodicUpdate implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PeriodicUpdate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 3 acts. Its target must be a SearchTagFragment, or the cast throws.
        switch (i) {
            case 3:
                SearchTagFragment searchTagFragment = (SearchTagFragment) obj;
                int searchTagFlags = SearchTagFragment.DEFAULT_FLAGS;
                // A null target throws here, before any navigation.
                Intrinsics.checkNotNullParameter(searchTagFragment, "this$0");
                NavHostFragment.findNavController(searchTagFragment).navigateUp();
                return;
            default:
                return;
        }
    }
}
