/*
 * Wraps a non-null File as a Glide resource whose get returns the file itself.
 */
package file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileFetcher implements Resource {
    public final Object file;

    public FileFetcher(File file) {
        if (file == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.file = file;
    }

    @Override
    public int getSize() {
        // A fixed size of one, since the resource holds a file reference and no decoded data.
        return 1;
    }

    @Override
    public Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }

    /**
     * Nothing is released; the file on disk is left untouched.
     */
    @Override
    public void recycle() {}
}
