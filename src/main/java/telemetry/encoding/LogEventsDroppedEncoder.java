/*
 * Writes a LogEventsDropped record as two fields: eventsDroppedCount with field number 1 and
 * reason with field number 3. The descriptors are created once in the static block, each with an
 * unmodifiable map holding its Protobuf annotation, and the shared INSTANCE only reads the record
 * in encode.
 */
package telemetry.encoding;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import schema.model.LogEventsDropped;
import proto.Protobuf;
import proto.ProtobufAnnotation;

public final class LogEventsDroppedEncoder implements ObjectEncoder {

    public static final LogEventsDroppedEncoder INSTANCE = new LogEventsDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountDescriptor;
    public static final FieldDescriptor reasonDescriptor;

    static {

        ProtobufAnnotation eventsDroppedCountTag = new ProtobufAnnotation(1);
        HashMap eventsDroppedCountProperties = new HashMap<>();
        eventsDroppedCountProperties.put(Protobuf.class, eventsDroppedCountTag);
        eventsDroppedCountDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(eventsDroppedCountProperties)), "eventsDroppedCount");
        // The reason field uses tag 3, not 2, and no descriptor here uses 2; renumbering it
        // changes what the context writes for reason.
        ProtobufAnnotation reasonTag = new ProtobufAnnotation(3);
        HashMap reasonProperties = new HashMap<>();
        reasonProperties.put(Protobuf.class, reasonTag);
        reasonDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(reasonProperties)), "reason");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        LogEventsDropped dropped = (LogEventsDropped) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        long eventsDroppedCount = dropped.eventsDroppedCount;
        // Example: 12 dropped events add 12 as a long under field 1, then the reason object under
        // field 3.
        encoderContext.add(eventsDroppedCountDescriptor, eventsDroppedCount);
        encoderContext.add(reasonDescriptor, dropped.reason);
    }
}
