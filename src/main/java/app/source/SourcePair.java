/*
 * Pairs a SourceInfo with a SourceMeta in final public fields; the constructor accepts either as
 * null.
 */
package app.source;

import media.SourceInfo;
import media.SourceMeta;

public final class SourcePair {
    public final SourceInfo sourceInfo;
    public final SourceMeta sourceMeta;

    public SourcePair(SourceInfo sourceInfo, SourceMeta sourceMeta) {
        this.sourceInfo = sourceInfo;
        this.sourceMeta = sourceMeta;
    }
}
