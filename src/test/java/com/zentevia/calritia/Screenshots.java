/*
 * Renders a view that already has a size into a full-size ARGB bitmap and saves it as a PNG file
 * under target/screenshots, which is relative to the working directory. It returns that file, and
 * a later call with the same name overwrites it.
 */
package com.zentevia.calritia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a laid-out view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes target/screenshots/NAME. */
public final class Screenshots {
  private Screenshots() {}

  public static File write(View view, String name) throws IOException {
    // A view that has not been laid out has width or height 0, and createBitmap throws an
    // IllegalArgumentException for that.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    File dir = new File("target/screenshots");
    // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream below
    // fails with an IOException instead.
    dir.mkdirs();
    File out = new File(dir, name);
    try (FileOutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so Android ignores the quality argument of 100.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return out;
  }
}
