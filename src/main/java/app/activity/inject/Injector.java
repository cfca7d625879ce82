package app.activity.inject;

import com.zentevia.calritia.activity.MainActivity;

/**
 * Dagger entry point that injects fields into MainActivity.
 */
public interface Injector {
    void inject(MainActivity activity);
}
