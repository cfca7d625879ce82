package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(
                Class<Z> dataClass,
                Class<R> transcodedClass,
                ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

    }

    /**
     * Lists the classes dataClass can become that are toTranscode or a subclass of it. If
     * dataClass already fits, only toTranscode is returned and entries are not read.
     */
    public synchronized <Z, R>  ArrayList<Class<?>> getTranscodeClasses(
            Class<Z> dataClass, Class<R> toTranscode) {
        ArrayList<Class<?>> transcodeClasses = new ArrayList<Class<?>>();
        // The data class already is the requested class or a subclass of it.
        if (toTranscode.isAssignableFrom(dataClass)) {
            transcodeClasses.add(toTranscode);
            return transcodeClasses;
        }

        // Results follow the order of entries. The list is empty when nothing matches.
        for (TranscoderEntry<?, ?> entry : entries) {
            // The entry accepts the data class.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                // The entry produces the requested class or a subclass of it, not listed yet.
                if (toTranscode.isAssignableFrom(entry.transcodedClass)
                        && !transcodeClasses.contains(entry.transcodedClass)) {
                    // contains keeps each produced class listed once even if several entries
                    // produce it.
                    transcodeClasses.add(entry.transcodedClass);
                }
            }
        }
        return transcodeClasses;
    }
}
