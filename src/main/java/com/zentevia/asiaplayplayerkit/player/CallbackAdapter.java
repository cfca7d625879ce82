/*
 * Forwards callbacks from several interfaces to one stored target object, which each callback
 * method casts to the type that callback expects. The image-download callback passes the URL and
 * bitmap to CPPlayer2's static thumbnail refresh, so the target must be a CPPlayer2 whenever that
 * interface is used.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.graphics.Bitmap;

import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;

import f8.b_2;

import org.json.JSONException;

import sb.g_2;

import ve.a_2;

import x1.t0_2;

import app.util.arrays.k_2;

public final class CallbackAdapter implements ImageLoader.DownloadResultCallback, t0_2.e_2, g_2.a_2 {
    /**
     * Held as Object and cast on each callback, so one adapter class can serve targets of
     * different types.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // sb.g_2.a_2
    public void a(af.c_2.a_2 result) throws JSONException {
        e8.c_2 owner = (e8.c_2) this.target;
        e8.c_2 instance = e8.c_2.h;
        k_2.f(owner, "this$0");
        b_2 listener = owner.d;
        if (listener != null) {
            listener.a(owner.c);
        }
        if (!result.h()) {
            try {
                result.v.a();
            } finally {
                a_2.j(result);
            }
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader.DownloadResultCallback
    public void onImageDownloaded(String url, Bitmap bitmap) {
        // A ClassCastException is thrown here if target is not a CPPlayer2.
        CPPlayer2.refreshThumbnailImage((CPPlayer2) this.target, url, bitmap);
    }
}
