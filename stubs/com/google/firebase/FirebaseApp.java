// Stand-in for Firebase's FirebaseApp (Firebase's services can't be had here): the default app,
// with the options of a build that has no google-services configuration.
package com.google.firebase;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final FirebaseApp DEFAULT = new FirebaseApp(DEFAULT_APP_NAME, new FirebaseOptions(null));

    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    /**
     * This always returns the default app, unlike Firebase, which throws IllegalStateException
     * when the default app has not been initialized.
     */
    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
