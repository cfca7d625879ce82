/*
 * Groups four final references set once in the constructor: a list of Glide header parsers, a
 * MediaStoreQuery, a ByteArrayPool and a ContentResolver. The constructor assigns them as given,
 * without checks or copies.
 */
package image.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import image.pool.ByteArrayPool;

import java.util.List;

public final class ImageHeaderSource {

    public final MediaStoreQuery query;

    public final ByteArrayPool byteArrayPool;

    public final ContentResolver contentResolver;

    public final List<ImageHeaderParser> parsers;

    public ImageHeaderSource(List<ImageHeaderParser> list, MediaStoreQuery mediaStoreQuery, ByteArrayPool pool, ContentResolver contentResolver) {
        this.query = mediaStoreQuery;
        this.byteArrayPool = pool;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
