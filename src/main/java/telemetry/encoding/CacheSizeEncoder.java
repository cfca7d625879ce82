/*
 * Writes a CacheSize object into an ObjectEncoderContext as two fields: currentCacheSizeBytes with
 * field number 1 and maxCacheSizeBytes with field number 2. The descriptors are built once in the
 * static block and shared by the single INSTANCE, so encode only reads values and adds them in tag
 * order.
 */
package telemetry.encoding;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import schema.model.CacheSize;
import proto.Protobuf;
import proto.ProtobufAnnotation;

public final class CacheSizeEncoder implements ObjectEncoder {

    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeBytesDescriptor;
    public static final FieldDescriptor maxCacheSizeBytesDescriptor;

    static {

        ProtobufAnnotation currentCacheSizeBytesTag = new ProtobufAnnotation(1);
        // Each descriptor gets its own map holding the Protobuf annotation. The map is copied into
        // an unmodifiable one, so the descriptor's properties cannot be changed later.
        HashMap currentCacheSizeBytesProperties = new HashMap<>();
        currentCacheSizeBytesProperties.put(Protobuf.class, currentCacheSizeBytesTag);
        currentCacheSizeBytesDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(currentCacheSizeBytesProperties)), "currentCacheSizeBytes");
        ProtobufAnnotation maxCacheSizeBytesTag = new ProtobufAnnotation(2);
        HashMap maxCacheSizeBytesProperties = new HashMap<>();
        maxCacheSizeBytesProperties.put(Protobuf.class, maxCacheSizeBytesTag);
        maxCacheSizeBytesDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(maxCacheSizeBytesProperties)), "maxCacheSizeBytes");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        CacheSize cacheSize = (CacheSize) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Example: a cache with 4096 current and 8192 max bytes adds 4096 under field 1 and 8192
        // under field 2.
        long currentCacheSizeBytes = cacheSize.currentCacheSizeBytes;
        encoderContext.add(currentCacheSizeBytesDescriptor, currentCacheSizeBytes);
        encoderContext.add(maxCacheSizeBytesDescriptor, cacheSize.maxCacheSizeBytes);
    }
}
