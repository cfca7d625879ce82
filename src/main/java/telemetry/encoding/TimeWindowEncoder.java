/*
 * Writes a TimeWindow as two long fields: startMs with field number 1 and endMs with field number
 * 2. The descriptors are built once in the static block, each with its own unmodifiable map
 * holding the Protobuf annotation, and the shared INSTANCE only reads the window's values in
 * encode.
 */
package telemetry.encoding;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import proto.Protobuf;
import proto.ProtobufAnnotation;

public final class TimeWindowEncoder implements ObjectEncoder {

    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    static {

        ProtobufAnnotation startMsTag = new ProtobufAnnotation(1);
        HashMap startMsProperties = new HashMap<>();
        startMsProperties.put(Protobuf.class, startMsTag);
        startMsDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(startMsProperties)), "startMs");
        ProtobufAnnotation endMsTag = new ProtobufAnnotation(2);
        HashMap endMsProperties = new HashMap<>();
        endMsProperties.put(Protobuf.class, endMsTag);
        endMsDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(endMsProperties)), "endMs");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        TimeWindow window = (TimeWindow) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        long startMs = window.startMs;
        // Example: a window from 1000 to 61000 ms adds 1000 under field 1 and 61000 under field 2.
        // The values are passed unchanged, with no check that the end follows the start.
        encoderContext.add(startMsDescriptor, startMs);
        encoderContext.add(endMsDescriptor, window.endMs);
    }
}
