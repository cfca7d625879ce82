package app.asset;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import z2.c_2;

public final class AssetStore {
    public final AssetManager assets;
    public final c_2 cache = new c_2(1);
    public final HashMap fontMap = new HashMap<>();
    public final HashMap imageMap = new HashMap<>();

    public String fontExtension = ".ttf";

    public AssetStore(Drawable.Callback callback) {
        // The assets can only be reached through the context of a View.
        if (!(callback instanceof View)) {
            a6.c_2.b("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }
}
