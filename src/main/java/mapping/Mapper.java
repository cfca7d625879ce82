/*
 * Turns one TimedSlot buffer into a media3 Metadata object.
 */
package mapping;

import androidx.media3.common.Metadata;

public interface Mapper {
    Metadata map(TimedSlot input);
}
