package file;

import data.DataFetcher;
import loader.ModelLoaderFactory;
import loader.Options;

import java.io.File;

public final class FileLoaderFactory implements ModelLoaderFactory {
    @Override
    public boolean handles(Object model, Options options) {
        // A model that is not a File throws ClassCastException here.
        File file = (File) model;
        return true;
    }

    @Override
    public DataFetcher build(Object model, int width, int height, Options options) {
        // Width, height and options are not used; the fetcher only needs the file.
        File file = (File) model;
        return new FileFetcher(file);
    }
}
