/*
 * Encodes a MenuSection into an ObjectEncoderContext as four fields tagged 1 to 4. The header
 * TimeWindow goes out as "window", items as "logSourceMetrics", footer as "globalMetrics" and
 * label as "appNamespace". The descriptors are built once in the static block and shared by
 * INSTANCE, and encode only reads the section and adds each field in tag order.
 */
package telemetry.encoding;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import schema.model.MenuSection;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import proto.Protobuf;
import proto.ProtobufAnnotation;

public final class ClientMetricsEncoder implements ObjectEncoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {

        // Each descriptor pairs a field name with a one-entry map from Protobuf.class to its tag
        // number, copied into an unmodifiable map.
        ProtobufAnnotation windowTag = new ProtobufAnnotation(1);
        HashMap windowProperties = new HashMap<>();
        windowProperties.put(Protobuf.class, windowTag);
        windowDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(windowProperties)), "window");
        ProtobufAnnotation logSourceMetricsTag = new ProtobufAnnotation(2);
        HashMap logSourceMetricsProperties = new HashMap<>();
        logSourceMetricsProperties.put(Protobuf.class, logSourceMetricsTag);
        logSourceMetricsDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(logSourceMetricsProperties)), "logSourceMetrics");
        ProtobufAnnotation globalMetricsTag = new ProtobufAnnotation(3);
        HashMap globalMetricsProperties = new HashMap<>();
        globalMetricsProperties.put(Protobuf.class, globalMetricsTag);
        globalMetricsDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(globalMetricsProperties)), "globalMetrics");
        ProtobufAnnotation appNamespaceTag = new ProtobufAnnotation(4);
        HashMap appNamespaceProperties = new HashMap<>();
        appNamespaceProperties.put(Protobuf.class, appNamespaceTag);
        appNamespaceDescriptor = new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(appNamespaceProperties)), "appNamespace");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        MenuSection section = (MenuSection) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        TimeWindow window = section.header;
        // The header is passed as an object, not a primitive; TimeWindowEncoder in this package
        // writes that type's startMs and endMs.
        encoderContext.add(windowDescriptor, window);
        // Items and footer are passed unchanged as objects, and the output carries the descriptor
        // names here, not the MenuSection field names.
        encoderContext.add(logSourceMetricsDescriptor, section.items);
        encoderContext.add(globalMetricsDescriptor, section.footer);
        encoderContext.add(appNamespaceDescriptor, section.label);
    }
}
