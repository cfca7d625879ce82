package mapping;

import buffer.InputBuffer;

/**
 * An input buffer that also carries the time its content was taken.
 */
public final class TimedSlot extends InputBuffer {
    public long timestamp;

    public TimedSlot(int areaRes) {
        super(areaRes);
    }
}
