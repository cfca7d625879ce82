/*
 * Holds an ArrayMap cache of Glide LoadPath objects keyed by MultiClassKey, plus an
 * AtomicReference slot for a MultiClassKey. A single Object-typed LoadPath is built once in the
 * static initializer and shared by every instance.
 */
package app.converters;

import app.transcode.IdentityTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;

public final class TypeConverters {
    /**
     * Wraps one DecodePath that has an empty decoder list and an identity transcoder. All classes
     * are Object, so this one path is typed to accept any data.
     */
    public static final LoadPath<?, ?, ?> defaultConverter;
    public final AtomicReference<MultiClassKey> currentKey;
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> converters;

    static {
        List decodePaths = Collections.emptyList();
        IdentityTranscoder transcoder = new IdentityTranscoder<>();
        DecodePath decodePath = new DecodePath<>(Object.class, Object.class, Object.class,
                decodePaths, transcoder, null);
        List singlePaths = Collections.singletonList(decodePath);
        defaultConverter = new LoadPath<>(Object.class, Object.class,
                Object.class, singlePaths, null);
    }

    public TypeConverters() {
        converters = new ArrayMap<MultiClassKey, LoadPath<?, ?, ?>>();
        currentKey = new AtomicReference<MultiClassKey>();
    }
}
