package app.transcode;

import e6.i_2;

import g6.w_2;

/**
 * Passes a resource through when no conversion is needed.
 */
public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public w_2<Z> transcode(w_2<Z> toTranscode, i_2 options) {
        // The same resource is returned, and nothing is recycled.
        return toTranscode;
    }
}
