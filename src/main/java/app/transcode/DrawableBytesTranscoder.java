/*
 * Converts a Glide Drawable resource into bytes by dispatching on the drawable's runtime type to
 * one of two injected transcoders. Bitmap drawables are wrapped as a pooled BitmapResource and
 * sent to the bitmap transcoder. GIF drawables go to the GIF transcoder as the same resource. Any
 * other drawable yields null, so callers must handle a missing result. The bitmap pool is used
 * only for that wrapping.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;


public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifBytesTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            BitmapBytesTranscoder bitmapBytesTranscoder,
            GifDrawableBytesTranscoder gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(
            Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The wrapper ties the drawable's bitmap to the pool, and the bitmap transcoder
            // recycles this wrapper right after compressing it, so the wrapper is never handed
            // back to the caller.
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            ResourceTranscoder<Bitmap, byte[]> bitmapResourceTranscoder = bitmapBytesTranscoder;
            return bitmapResourceTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The incoming resource is passed through as is rather than rewrapped, so the GIF
            // transcoder receives and owns the caller's resource.
            ResourceTranscoder<GifDrawable, byte[]> gifResourceTranscoder = gifBytesTranscoder;
            // This unchecked cast holds because the instanceof check above proves the drawable is
            // a GifDrawable.
            return gifResourceTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        }
        // Other drawables can't be transcoded to bytes.
        return null;
    }
}
