/*
 * Caches the first value a wrapped provider returns, using double-checked locking: the first get
 * runs the factory once under the lock, stores the result and drops the factory, while later gets
 * return the volatile instance without locking.
 */
package di;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {

  /**
   * Sentinel distinct from every real value, so a null result can be cached too.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> factory;
  public volatile Object instance;

  public static Provider of(ScopedProvider provider) {
    // An existing DoubleCheck is returned as is, which avoids a second cache layer.
    if ((Object) provider instanceof DoubleCheck) {
      return provider;
    }
    DoubleCheck doubleCheck = new DoubleCheck<>();
    doubleCheck.instance = UNINITIALIZED;
    doubleCheck.factory = provider;
    return doubleCheck;
  }

  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // a recursive call may already have stored a value of its own
          Object current = instance;
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          factory = null;
        }
      }
    }
    return (T) result;
  }
}
