/*
 * Glide transcoder for when no conversion is needed: it returns the very resource it receives, and
 * one shared INSTANCE serves every type.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;


public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
