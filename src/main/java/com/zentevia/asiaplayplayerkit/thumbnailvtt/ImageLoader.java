/*
 * Serves thumbnail bitmaps from the in-memory cache at once and downloads missing ones on the
 * executor, caching each decoded bitmap before its callback is posted to the main thread. The
 * released flag and the cache are guarded by this object's lock. A download that finishes after
 * release therefore neither fills the destroyed cache nor reports its bitmap. Release is final:
 * afterwards the loader answers null and queues no downloads.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads thumbnail images and keeps them in a memory-bounded cache. Downloads run on a
 * FILOExecutorService, so the newest request is served first and stale ones are dropped when too
 * many wait.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Built for this loader from the context, and every read or write of it here holds this
     * object's lock.
     */
    private final ThumbnailBitmapLruCache cache;
    private final FILOExecutorService executorService;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean released;

    public ImageLoader(Context context) {
        this.cache = new ThumbnailBitmapLruCache(context);
        this.executorService = FILOExecutorService.getInstanceByMemory(context);
    }

    /**
     * The image if it is in the cache, else null.
     */
    public synchronized Bitmap getCachedImage(String url) {
        // Locked, so a read never meets a cache that release is destroying; after release the
        // answer is always null.
        return released ? null : cache.get(url);
    }

    /**
     * Downloads the image unless it is cached; the callback runs on the main thread with the
     * bitmap, or null when the download failed. A null callback only fills the cache.
     */
    public void loadImage(String url, DownloadResultCallback callback) {
        Bitmap cached = getCachedImage(url);
        // A hit is still posted rather than called directly, so the callback always runs on the
        // main thread and only after loadImage has returned.
        if (cached != null) {
            if (callback != null) {
                mainHandler.post(() -> callback.onImageDownloaded(url, cached));
            }
            return;
        }
        // Checked after the cache lookup, so no task is queued once the loader is released.
        if (released) {
            return;
        }
        executorService.execute(new FILOExecutorService.ComparableTask(() -> {
            Bitmap bitmap = download(url);
            if (bitmap != null) {
                // The released check and the put share one lock with release, so a bitmap is never
                // put into a destroyed cache.
                synchronized (ImageLoader.this) {
                    if (released) {
                        return;
                    }
                    cache.put(url, bitmap);
                    // checkToTrim runs after every put, while the lock is still held.
                    cache.checkToTrim();
                }
            }
            // A failed download (null bitmap) still reaches the callback, so a caller can tell it
            // from one still pending.
            if (callback != null) {
                mainHandler.post(() -> callback.onImageDownloaded(url, bitmap));
            }
        }));
    }

    /**
     * Downloads the given images ahead of need.
     */
    public void preCacheImage(List<String> urls) {
        // Each URL is queued like a normal load without a callback; a URL already in the cache
        // posts nothing and queues nothing.
        for (String url : urls) {
            loadImage(url, null);
        }
    }

    /**
     * Stops pending downloads and frees the cached images.
     */
    public void release() {
        synchronized (this) {
            // Setting the flag and destroying the cache in one locked step means getCachedImage
            // and the download tasks see either the live cache or none.
            released = true;
            cache.destroy();
        }
        // Called outside the lock; removeCallbacksAndMessages(null) then drops every callback this
        // loader posted that has not run yet.
        executorService.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status but 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream is = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which callers see as a
                // failed download.
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            // Network and decoding exceptions are logged and turned into null, so one bad URL does
            // not end the task with an exception.
            Log.w(TAG, "download failed: " + url, e);
            return null;
        } finally {
            // disconnect runs on every path, the early return for a bad status included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface DownloadResultCallback {
        void onImageDownloaded(String url, Bitmap bitmap);
    }
}
