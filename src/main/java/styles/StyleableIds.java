/*
 * Holds five static int arrays of fixed constants. Nothing here reads them, and each array keeps
 * its entries in the listed order.
 */
package styles;

public final class StyleableIds {
    /**
     * Eleven entries whose positions are fixed by this listing, so inserting a value shifts every
     * later index.
     */
    public static final int[] attrIdsPrimary = new int[]{
            16842960,
            2130968955,
            2130969029,
            2130969042,
            2130969238,
            2130969542,
            2130969543,
            2130969544,
            2130969545,
            2130969546,
            2130969595
    };

    public static final int[] attrIdsSecondary = new int[]{
            16842755,
            16843245,
            2130968646,
            2130969493
    };

    public static final int[] attrIdsTertiary = new int[]{
            16844014,
            2130968578,
            2130969421,
            2130969944
    };

    public static final int[] attrIdsQuaternary = new int[]{
            2130969716
    };

    /**
     * The second entry repeats the first entry of attrIdsPrimary, so the same constant sits at
     * index 1 here and at index 0 there.
     */
    public static final int[] attrIdsQuinary = new int[]{
            16842753,
            16842960,
            2130969601
    };
}
