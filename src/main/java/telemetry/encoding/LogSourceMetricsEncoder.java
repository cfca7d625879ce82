/*
 * Encodes a MenuItem2 into an ObjectEncoderContext as two fields: its name as "logSource" with
 * field number 1 and its children as "logEventDropped" with field number 2. The descriptors are
 * built once in the static block and shared by INSTANCE, so encode only reads the item and adds
 * the fields in tag order.
 */
package telemetry.encoding;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import schema.model.MenuItem2;
import proto.Protobuf;
import proto.ProtobufAnnotation;

public final class LogSourceMetricsEncoder implements ObjectEncoder {

    public static final LogSourceMetricsEncoder INSTANCE = new LogSourceMetricsEncoder();
    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static {

        // The descriptor names differ from the MenuItem2 field names, and the encoded output
        // carries the descriptor names and tags.
        ProtobufAnnotation logSourceTag = new ProtobufAnnotation(1);
        HashMap logSourceProperties = new HashMap<>();
        logSourceProperties.put(Protobuf.class, logSourceTag);
        logSourceDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(logSourceProperties)), "logSource");
        ProtobufAnnotation logEventDroppedTag = new ProtobufAnnotation(2);
        HashMap logEventDroppedProperties = new HashMap<>();
        logEventDroppedProperties.put(Protobuf.class, logEventDroppedTag);
        logEventDroppedDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(logEventDroppedProperties)), "logEventDropped");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        MenuItem2 item = (MenuItem2) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        String name = item.name;
        encoderContext.add(logSourceDescriptor, name);
        // children is passed as one object, leaving its own encoding to the context.
        encoderContext.add(logEventDroppedDescriptor, item.children);
    }
}
