/*
 * Decoder input buffer with an extra public timestamp that this class never sets itself.
 */
package mapping;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedSlot extends DecoderInputBuffer {
    public long timestamp;

    public TimedSlot(int areaRes) {
        super(areaRes);
    }
}
