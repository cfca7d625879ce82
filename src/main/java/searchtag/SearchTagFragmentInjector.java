/*
 * Lets the hashtag fragment reach its Hilt component and have its fields filled.
 */
package searchtag;

import com.zentevia.calritia.fragment.searchtag.SearchTagFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects the hashtag page's members (its native-ad loader and event tracker), once, when
 * SearchTagFragment is attached.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchTagFragmentInjector {
    /**
     * Hilt generates the body; it sets the fragment's injected fields in place.
     */
    void inject(SearchTagFragment fragment);
}
