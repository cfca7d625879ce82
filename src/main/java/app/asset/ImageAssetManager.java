/*
 * Holds what image loading needs: a folder path normalized to end in '/', the image assets keyed
 * by string, and the application context taken from the drawable's host View.
 */
package app.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();
    public final Map<String, LottieImageAsset> images;

    public final Context context;
    public final String imagesFolder;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder,
                             Map<String, LottieImageAsset> images) {
        // We want the images folder to always end with a '/'.
        if (!TextUtils.isEmpty(imagesFolder) &&
                imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            // For example "images" becomes "images/", while null, an empty string or "img/" are
            // kept as given.
            imagesFolder = imagesFolder + '/';
        }

        this.imagesFolder = imagesFolder;
        this.images = images;
        if (callback instanceof View) {
            // The application context is kept rather than the View's own context; without a View,
            // context stays null.
            context = ((View) callback).getContext().getApplicationContext();
        } else {
            context = null;
        }
    }


}
