/*
 * Holds the log tag the item pages share; the class cannot be instantiated.
 */
package itempage;

/**
 * The item pages' log tag.
 */
public final class ItemPageConstants {
    public static final String TAG = "ItemPage";

    private ItemPageConstants() {
    }
}
