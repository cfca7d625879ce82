/*
 * Glide decoder that accepts any File model and wraps it in a FileFetcher without reading it.
 */
package file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileLoaderFactory implements ResourceDecoder {
    @Override
    public boolean handles(Object model, Options options) {
        File file = (File) model;
        // Always answers true, though the cast throws ClassCastException first when the model is
        // not a File.
        return true;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        File file = (File) model;
        // Width, height and options are ignored; the file itself becomes the resource.
        return new FileFetcher(file);
    }
}
