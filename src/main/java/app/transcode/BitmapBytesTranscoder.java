package app.transcode;

import android.graphics.Bitmap;

import e6.i_2;

import g6.w_2;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    /**
     * JPEG is always used at full quality 100, and it has no alpha channel.
     */
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    public BitmapBytesTranscoder() {
    }

    @Override
    public w_2<byte[]> transcode(w_2<Bitmap> toTranscode, i_2 options) {

        final Bitmap bitmap = toTranscode.get();

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(format, quality, os);
        // The input resource is recycled once compressed, so the caller must not use it
        // afterwards.
        toTranscode.recycle();
        return new o6.b_2(os.toByteArray());

    }
}
