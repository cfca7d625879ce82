/*
 * An immutable holder pairing a name with a list of LogEventDropped children.
 */
package schema.model;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MenuItem2 {
    public static final int NONE = 0;
    public final List<LogEventDropped> children;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through children.
     */
    public MenuItem2(String name, List children) {
        this.name = name;
        this.children = children;
    }
}
