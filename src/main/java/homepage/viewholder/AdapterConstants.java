package homepage.viewholder;

/**
 * Holds the class name of the home video adapter.
 */
public final class AdapterConstants {
    /**
     * Taken from the class itself, so it follows any rename of HomeVideoAdapter.
     */
    public static final String TAG = HomeVideoAdapter.class.getName();
}
