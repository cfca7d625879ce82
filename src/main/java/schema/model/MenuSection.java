package schema.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable-reference holder for a header, its items, a footer and a label; fields are set once in
 * the constructor.
 */
public final class MenuSection {
    public static final int NONE = 0;
    public final MenuHeader header;
    public final List<MenuItem2> items;
    public final MenuFooter footer;
    public final String label;

    /**
     * Mutable counterpart; label starts as an empty string and header and footer as null.
     */
    public static final class Builder {
        public MenuHeader header = null;
        public final ArrayList items = new ArrayList();
        public MenuFooter footer = null;
        public String label = "";
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public MenuSection(MenuHeader menuHeader, List items, MenuFooter menuFooter, String label) {
        this.header = menuHeader;
        // The list is stored as given, so later changes to it show through.
        this.items = items;
        this.footer = menuFooter;
        this.label = label;
    }
}
