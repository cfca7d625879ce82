/*
 * Finds an encoder for a data class by scanning an ordered list of type and encoder entries under
 * the instance lock. findConverter returns the first encoder whose registered type is the
 * requested class or a supertype of it.
 */
package app.converters;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;

public final class ConverterFinder {
    public final ArrayList entries = new ArrayList();

    /**
     * Returns null when nothing matches, including on an empty list. Every element must be a
     * ConverterEntry, or the cast throws ClassCastException.
     */
    public final synchronized <Z> Encoder<Z> findConverter(Class<Z> type) {
        int n = this.entries.size();
        // the first entry whose type accepts the given class wins
        for (int i = 0; i < n; i++) {
            ConverterEntry entry = (ConverterEntry) this.entries.get(i);
            if (entry.type.isAssignableFrom(type)) {
                return entry.converter;
            }
        }
        return null;
    }

    public static final class ConverterEntry<T> {
        public final Class<T> type;
        public final Encoder<T> converter;

        public ConverterEntry(Class<T> type, Encoder<T> encoder) {
            this.type = type;
            this.converter = encoder;
        }
    }
}
