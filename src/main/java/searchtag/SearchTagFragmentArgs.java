/*
 * Reads the page's one argument out of a navigation bundle.
 */
package searchtag;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the hashtag page: the hashtag. The key must be in the bundle, though its
 * value may be null.
 */
public final class SearchTagFragmentArgs implements NavArgs {
    public final String hashTag;

    public SearchTagFragmentArgs(String hashTag) {
        this.hashTag = hashTag;
    }

    /** Throws IllegalArgumentException when the key is absent. */
    public static SearchTagFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before anything is read, so values are unparcelled with this
        // app's classes.
        bundle.setClassLoader(SearchTagFragmentArgs.class.getClassLoader());
        // A missing key throws; a key that is present but null gives a null hashTag, so readers
        // must handle null.
        if (!bundle.containsKey("hashTag")) {
            throw new IllegalArgumentException("Required argument \"hashTag\" is missing and does not have an android:defaultValue");
        }
        return new SearchTagFragmentArgs(bundle.getString("hashTag"));
    }
}
