/*
 * Pairs a data class with a ResourceEncoder and keeps such pairs in a public, unsynchronized list
 * that callers fill and read directly.
 */
package app.converters;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class ConverterHolder {
    public final ArrayList items = new ArrayList();

    public static final class ConverterPair<T> {

        public final Class<T> type;
        public final ResourceEncoder<T> converter;

        public ConverterPair(Class<T> type,ResourceEncoder<T> decoder) {
            this.type = type;
            this.converter = decoder;
        }
    }
}
