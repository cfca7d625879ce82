/*
 * Looks up the AssetManager of the View that hosts a drawable and keeps it beside empty maps and a
 * cache. When the callback is not a View, the store logs a warning and holds no asset manager.
 */
package app.asset;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public final class AssetStore {
    /**
     * Null when the callback passed to the constructor was not a View, so any reader must check it
     * before use.
     */
    public final AssetManager assets;
    public final MutablePair cache = new MutablePair<>();
    public final HashMap fontMap = new HashMap<>();
    public final HashMap imageMap = new HashMap<>();

    public String fontExtension = ".ttf";

    public AssetStore(Drawable.Callback callback) {
        // The assets can only be reached through the context of a View.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }
}
