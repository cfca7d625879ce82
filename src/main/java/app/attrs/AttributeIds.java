/*
 * Holds one public static array of twelve integer attribute identifiers.
 */
package app.attrs;

public final class AttributeIds {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969242, 2130969596, 2130969698, 2130969714};
}
