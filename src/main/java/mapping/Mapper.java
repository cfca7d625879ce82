package mapping;

import model.MappedData;

public interface Mapper {
    /**
     * Turns one timed input slot into mapped data for the caller.
     */
    MappedData map(TimedSlot input);
}
