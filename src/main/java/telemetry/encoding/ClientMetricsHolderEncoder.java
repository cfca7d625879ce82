/*
 * Encodes a ProtoEncoderDoNotUse by adding its client metrics as the single "clientMetrics" field.
 * Unlike the other encoders here, it uses the com.google.firebase.encoders types and a descriptor
 * built with FieldDescriptor.of, which carries no Protobuf tag.
 */
package telemetry.encoding;

import java.io.IOException;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientMetricsHolderEncoder implements ObjectEncoder {

    public static final ClientMetricsHolderEncoder INSTANCE = new ClientMetricsHolderEncoder();
    public static final FieldDescriptor clientMetricsDescriptor;

    static {
        clientMetricsDescriptor = FieldDescriptor.of("clientMetrics");
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(clientMetricsDescriptor, ((ProtoEncoderDoNotUse) value).getClientMetrics());
    }
}
