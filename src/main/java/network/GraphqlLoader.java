/*
 * Reads a text asset by folder and file name, returning null on any read failure. The shared
 * instance is a plain static field.
 */
package network;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import io.StreamUtils;

/**
 * Reads GraphQL documents from the app's assets; one instance is shared through {@link #instance}.
 */
public class GraphqlLoader {
    /**
     * It has no initializer, so it stays null until some caller assigns it.
     */
    public static GraphqlLoader instance;

    /**
     * Returns the text of assets/{folder}/{fileName}, or null when the asset cannot be read.
     */
    public String readAsset(Context context, String folder, String fileName) {
        // The path is folder + "/" + fileName. Try-with-resources closes the asset stream, which
        // readString leaves open, and any IOException, including a missing file, yields null.
        try (InputStream is = context.getAssets().open(folder + "/" + fileName)) {
            return StreamUtils.readString(is);
        } catch (IOException e) {
            return null;
        }
    }
}
