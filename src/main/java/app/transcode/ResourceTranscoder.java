package app.transcode;

import e6.i_2;

import g6.w_2;

/**
 * An interface for transforming resources of one type into resources of another type.
 *
 * @param <Z> The type of the resource that will be transformed.
 * @param <R> The type of the transformed resource.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Converts a {@link g6.w_2} containing a resource of type Z into a {@link g6.w_2}
     * containing a resource of type R.
     *
     * @param toTranscode The loaded resource of type Z.
     * @param options     The set of options available to configure this transformation.
     */
    w_2<R> transcode(w_2<Z> toTranscode, i_2 options);
}
