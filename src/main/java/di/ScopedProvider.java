/*
 * Marker subtype of Provider with no added methods, accepted by DoubleCheck.of.
 */
package di;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> { }
