/*
 * Immutable value object holding the five parts of a transport request: context, transport name,
 * event, transformer and encoding. The getters return the stored fields. equals, hashCode and
 * toString are built from all five, so two requests with equal parts behave the same as map keys.
 */
package telemetry.encoding;

import transport.Encoding;
import transport.Event;
import transport.Transformer;

public final class SendRequest extends TransportRequest {
    public final TransportContext transportContext;
    public final String transportName;
    public final Event<?> event;
    public final Transformer<?, byte[]> transformer;
    public final Encoding encoding;

    /**
     * No argument is checked, yet equals and hashCode dereference every field, so all five must be
     * non-null.
     */
    public SendRequest(
            TransportContext transportContext,
            String transportName,
            Event event,
            Transformer transformer,
            Encoding encoding) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.event = event;
        this.transformer = transformer;
        this.encoding = encoding;
    }

    @Override
    public Encoding getEncoding() {
        return this.encoding;
    }

    @Override
    public Event<?> getEvent() {
        return this.event;
    }

    @Override
    public Transformer<?, byte[]> getTransformer() {
        return this.transformer;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public String getTransportName() {
        return this.transportName;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            return true;
        } else {
            boolean matches;
            // Any TransportRequest is accepted, not just SendRequest, and is compared through its
            // getters; null or another type returns false. Fields are compared in order, and the
            // chain stops at the first mismatch.
            if (other instanceof TransportRequest) {
                TransportRequest request = (TransportRequest) other;
                matches = this.transportContext.equals(request.getTransportContext());
                if (matches) {
                    matches = this.transportName.equals(request.getTransportName());
                    if (matches) {
                        matches = this.event.equals(request.getEvent());
                        if (matches) {
                            matches = this.transformer.equals(request.getTransformer());
                            if (matches && this.encoding.equals(request.getEncoding())) {
                                result = true;
                            }
                        }
                    }
                }

                return result;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with XOR and multiplication by 1000003 in int arithmetic,
        // which wraps on overflow. For instance, a transportContext hash of 0 gives (0 ^ 1000003)
        // * 1000003 = -721379959 after wrapping. Equal requests get equal hashes because the same
        // fields feed both methods.
        return (
                ((
                        ((this.transportContext.hashCode() ^ 1000003) * 1000003
                                ^ this.transportName.hashCode()) * 1000003
                                ^ this.event.hashCode()) * 1000003
                        ^ this.transformer.hashCode())
                        * 1000003)
                ^ this.encoding.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field by name, using each field's own toString.
        return (
                "SendRequest{transportContext="
                        + this.transportContext
                        + ", transportName="
                        + this.transportName
                        + ", event="
                        + this.event
                        + ", transformer="
                        + this.transformer
                        + ", encoding="
                        + this.encoding
                        + "}");
    }
}
