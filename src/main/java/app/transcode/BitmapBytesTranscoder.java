/*
 * Glide transcoder that turns a decoded Bitmap resource into a byte array by compressing it as
 * JPEG at full quality; the options are not read.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;


import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    public BitmapBytesTranscoder() {
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {

        final Bitmap bitmap = toTranscode.get();

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(format, quality, os);
        // The input resource is recycled once its bytes are written, so the caller must not use it
        // afterwards; the returned bytes stand on their own.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());

    }
}
