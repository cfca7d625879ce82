/*
 * Returns the same Context it was built with, cast unchecked to T, on every get.
 */
package di;

import android.content.Context;

public final class ContextProvider<T> implements ScopedProvider<T> {

  public final T value;

  public ContextProvider(Context context) {
    value = (T) context;
  }

  @Override
  public T get() {
    return value;
  }

}
