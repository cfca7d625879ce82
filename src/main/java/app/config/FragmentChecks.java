/*
 * Tells the item pages when a result came back too late for the fragment's views. A fragment
 * counts as gone once it is detached or its view is destroyed.
 */
package app.config;

import androidx.fragment.app.Fragment;

/**
 * Checks the item pages run before they touch a fragment's views from a late result.
 */
public final class FragmentChecks {
    private FragmentChecks() {
    }

    /** True when the fragment is no longer added or has no view: its views must not be touched. */
    public static boolean isNotAlive(Fragment fragment) {
        return !fragment.isAdded() || fragment.getView() == null;
    }
}
