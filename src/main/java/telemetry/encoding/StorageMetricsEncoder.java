/*
 * Writes a StorageMetrics object as one field: its CacheSize under the name "storageMetrics" with
 * field number 1. The descriptor is created once in the static block with an unmodifiable map
 * holding the Protobuf annotation, and the shared INSTANCE only reads the value in encode.
 */
package telemetry.encoding;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import schema.model.CacheSize;
import schema.model.StorageMetrics;
import proto.Protobuf;
import proto.ProtobufAnnotation;

public final class StorageMetricsEncoder implements ObjectEncoder {

    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor;

    static {

        ProtobufAnnotation storageMetricsTag = new ProtobufAnnotation(1);
        HashMap storageMetricsProperties = new HashMap<>();
        storageMetricsProperties.put(Protobuf.class, storageMetricsTag);
        storageMetricsDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(storageMetricsProperties)), "storageMetrics");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        StorageMetrics metrics = (StorageMetrics) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        CacheSize cacheSize = metrics.cacheSize;
        // The cache size is added as a nested object; CacheSizeEncoder in this package writes its
        // current and max byte counts.
        encoderContext.add(storageMetricsDescriptor, cacheSize);
    }
}
