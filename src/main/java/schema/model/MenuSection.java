/*
 * An immutable section of a header, a list of MenuItem2 entries, a footer and a label, with a
 * mutable Builder holding the same parts.
 */
package schema.model;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MenuSection {
    public static final int NONE = 0;
    public final TimeWindow header;
    public final List<MenuItem2> items;
    public final GlobalMetrics footer;
    public final String label;

    /**
     * header and footer start as null, and each builder gets its own new item list, so builders
     * never share items.
     */
    public static final class Builder {
        public TimeWindow header = null;
        public final ArrayList items = new ArrayList();
        public GlobalMetrics footer = null;
        public String label = "";
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    /**
     * Stores every argument reference as given, including the items list, with no null checks.
     */
    public MenuSection(TimeWindow menuHeader, List items, GlobalMetrics menuFooter, String label) {
        this.header = menuHeader;
        this.items = items;
        this.footer = menuFooter;
        this.label = label;
    }
}
