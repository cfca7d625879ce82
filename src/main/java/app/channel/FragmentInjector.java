package app.channel;

/**
 * Called once per fragment instance to perform its injection.
 */
public interface FragmentInjector {
    void inject();
}
