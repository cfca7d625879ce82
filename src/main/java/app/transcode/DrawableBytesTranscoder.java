package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import e6.i_2;

import g6.w_2;

/**
 * Picks a byte transcoder by the drawable's runtime type and returns null for any other kind.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final h6.d_2 bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    public final ResourceTranscoder<r6.c_2, byte[]> gifBytesTranscoder;

    public DrawableBytesTranscoder(
            h6.d_2 bitmapPool,
            BitmapBytesTranscoder bitmapBytesTranscoder,
            k6.c_2 gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    @Override
    public w_2<byte[]> transcode(
            w_2<Drawable> toTranscode, i_2 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped with bitmapPool before it goes to the bitmap transcoder, which
            // recycles that wrapper and not toTranscode.
            n6.f_2 bitmapResource = n6.f_2.d(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            ResourceTranscoder<Bitmap, byte[]> bitmapResourceTranscoder = bitmapBytesTranscoder;
            return bitmapResourceTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof r6.c_2) {
            ResourceTranscoder<r6.c_2, byte[]> gifResourceTranscoder = gifBytesTranscoder;
            // This unchecked cast holds because the instanceof check above proves the drawable is
            // an r6.c_2.
            return gifResourceTranscoder.transcode((w_2<r6.c_2>) (w_2) toTranscode, options);
        }
        // Other drawables can't be transcoded to bytes.
        return null;
    }
}
