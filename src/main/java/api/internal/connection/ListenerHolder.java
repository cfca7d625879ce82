/*
 * Holds a listener reference in a volatile field, so a write by one thread is seen by readers on
 * others. The nested key's equals returns true at once for the same instance and false for any
 * object that is not a ListenerKey.
 */
package api.internal.connection;

/**
 * @param <L> The type of the listener being held.
 */
public final class ListenerHolder<L> {

   public volatile Object listenerRef;

   public static final class ListenerKey<L> {

      public ListenerKey() {
         throw null;
      }

      @Override
      public final boolean equals(Object that) {
         if (this == that) {
            return true;
         }
         if (!(that instanceof ListenerKey)) {
            return false;
         }
         ListenerKey listenerKey = (ListenerKey) that;
         throw null;
      }

      @Override
      public final int hashCode() {
         System.identityHashCode(null);
         throw null;
      }
   }
}
