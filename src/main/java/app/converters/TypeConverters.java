package app.converters;

import app.transcode.IdentityTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.Key;
import maps.ArrayMap;
import path.DecodePath;
import path.LoadPath;

public final class TypeConverters {
    /**
     * Built once at class load. It is a LoadPath from Object to Object whose single DecodePath has
     * no decoders and an identity transcoder.
     */
    public static final LoadPath<?, ?, ?> defaultConverter;
    public final AtomicReference<Key> currentKey;
    public final ArrayMap<Key, LoadPath<?, ?, ?>> converters;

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
        // Each instance starts with an empty map and no current key.
        converters = new ArrayMap<Key, LoadPath<?, ?, ?>>();
        currentKey = new AtomicReference<Key>();
    }
}
