/*
 * Hands the application component's ContentEventTracker to code Hilt cannot inject. That code gets
 * this interface from the application context through EntryPoints and calls contentEventTracker.
 */
package di;

import analytics.ContentEventTracker;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The application's objects for classes Hilt does not inject (view holders), through
 * EntryPoints.get(applicationContext, AppEntryPoint.class).
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AppEntryPoint {
    ContentEventTracker contentEventTracker();
}
