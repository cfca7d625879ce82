/*
 * Indexes ResourceDecoder registrations by string category. keys keeps categories in first-seen
 * order, and buckets maps each category to its registration list. bucketFor creates a category on
 * first use and returns its live list for callers to add to. findConverters walks the categories
 * in that order to collect the output classes reachable from an input class.
 */
package app.converters;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConverterIndex {
    public final ArrayList keys = new ArrayList();
    public final HashMap buckets = new HashMap();

    /**
     * A registration qualifies when its input type is inputType or a supertype, and its output
     * type is outputType or a subtype. For example, input Object with output Bitmap matches a
     * request of (FileInputStream, Object). Each output class is listed once, in category order
     * and then registration order.
     */
    public final synchronized ArrayList findConverters(Class inputType, Class outputType) {
        ArrayList result = new ArrayList();
        for (Object key : this.keys) {
            List bucket = (List) this.buckets.get(key);
            if (bucket == null) {
                // nothing registered for this category yet
                continue;
            }
            for (ConverterRegistration registration : (List<ConverterRegistration>) bucket) {
                if (registration.inputType.isAssignableFrom(inputType) && outputType.isAssignableFrom(registration.outputType) && !result.contains(registration.outputType)) {
                    result.add(registration.outputType);
                }
            }
        }

        return result;
    }

    /**
     * Adds categoryKey to keys only the first time it is seen, so repeated calls keep one ordering
     * slot. It returns the same list instance on every call, and that list is empty at first.
     */
    public final synchronized List<ConverterRegistration<?, ?>> bucketFor(String categoryKey) {
        if (!this.keys.contains(categoryKey)) {
            this.keys.add(categoryKey);
        }

        List bucket = (List) this.buckets.get(categoryKey);
        if (bucket == null) {
            bucket = new ArrayList();
            this.buckets.put(categoryKey, bucket);
        }

        return bucket;
    }

    public static final class ConverterRegistration<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;

        public ConverterRegistration(Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
    }
}
