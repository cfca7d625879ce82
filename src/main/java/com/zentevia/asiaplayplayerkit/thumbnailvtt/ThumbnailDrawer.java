/*
 * Remembers the last requested url, region and surface, and draws from the cache at once when it
 * can, otherwise after ImageLoader's main-thread callback. A late download is drawn only if its
 * URL is still the pending one, and then with the latest region and holder, so quick scrubbing
 * shows only the newest thumbnail. Every draw clears the surface first and scales the region into
 * displayRect.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/**
 * Draws thumbnails onto a surface, scaled to the display area. An image that is not loaded yet is
 * requested from the ImageLoader and drawn when it arrives, if it is still the latest request.
 */
public class ThumbnailDrawer {
    private final ImageLoader imageLoader;
    private final Rect displayRect;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean drawEnabled = true;
    private String pendingUrl;
    private Rect pendingRect;
    private SurfaceHolder pendingHolder;

    public ThumbnailDrawer(ImageLoader imageLoader, Rect displayRect) {
        this.imageLoader = imageLoader;
        this.displayRect = displayRect;
    }

    /**
     * Draws the given region (null for the whole image) of the image at url. The callback, if
     * any, is told when an image that had to be downloaded arrives.
     */
    public void requestThumbnail(String url, Rect rect, SurfaceHolder holder, ImageLoader.DownloadResultCallback callback) {
        // Recorded before the cache check, so a download still running for an older URL sees that
        // it is no longer wanted.
        pendingUrl = url;
        pendingRect = rect;
        pendingHolder = holder;
        Bitmap bitmap = imageLoader.getCachedImage(url);
        if (bitmap != null) {
            draw(bitmap, rect, holder);
            return;
        }
        imageLoader.loadImage(url, (downloadedUrl, downloaded) -> {
            // release nulls pendingUrl, so downloads that arrive afterwards are never drawn; the
            // page's callback still runs.
            if (downloaded != null && downloadedUrl.equals(pendingUrl)) {
                // Uses the current pendingRect and pendingHolder, not this call's: two requests
                // for one image with different regions draw the second one's region.
                draw(downloaded, pendingRect, pendingHolder);
            }
            if (callback != null) {
                callback.onImageDownloaded(downloadedUrl, downloaded);
            }
        });
    }

    public void enableDraw(boolean enable) {
        drawEnabled = enable;
    }

    public void release() {
        drawEnabled = false;
        pendingUrl = null;
        pendingRect = null;
        pendingHolder = null;
    }

    private void draw(Bitmap bitmap, Rect rect, SurfaceHolder holder) {
        // A recycled bitmap cannot be drawn, and with drawing off the surface is not touched at
        // all.
        if (!drawEnabled || holder == null || bitmap.isRecycled()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null when the surface is not ready; the thumbnail is then skipped, not
        // retried.
        if (canvas == null) {
            return;
        }
        try {
            // CLEAR wipes the previous thumbnail, so the transparent parts of the new one don't
            // show it through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(bitmap, rect, displayRect, paint);
        } finally {
            // In finally, so the surface is unlocked even when drawing throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
