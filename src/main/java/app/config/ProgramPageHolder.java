/*
 * Keeps one process-wide typeface cache, keyed first by family name and then by the style int, so
 * repeated lookups reuse the same Typeface.
 */
package app.config;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * The app's typefaces made so far, by family and then by style, so that a face is created once.
 */
public final class ProgramPageHolder {
    public static final HashMap<String, SparseArray<Typeface>> typefaceCache = new HashMap<>();

    private ProgramPageHolder() {
    }
}
