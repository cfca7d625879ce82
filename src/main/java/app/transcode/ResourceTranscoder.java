package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming resources of one type into resources of another type.
 *
 * @param <Z> The type of the resource that will be transformed.
 * @param <R> The type of the transformed resource.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Converts a {@link Resource} containing a resource of type Z into a {@link Resource}
     * containing a resource of type R.
     *
     * @param toTranscode The loaded resource of type Z.
     * @param options     The set of options available to configure this transformation.
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
