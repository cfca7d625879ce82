/*
 * Binds an already inflated layout with a ConstraintLayout root, an image and a text view; bind
 * finds the two children and keeps them as fields next to the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;

public final class NoVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView noVideoImg;

  @NonNull
  public final TextView noVideoText;

  public NoVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noVideoImg,
      @NonNull TextView noVideoText) {
    this.rootView = rootView;
    this.noVideoImg = noVideoImg;
    this.noVideoText = noVideoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks no_video_img first and then no_video_text below rootView. The first view not found ends
   * the block with id still set to it, and a NullPointerException names that resource. When both
   * are found, the root is cast to ConstraintLayout, which throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static NoVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_video_img;
      ImageView noVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (noVideoImg == null) {
        break missingId;
      }

      id = R.id.no_video_text;
      TextView noVideoText = ViewBindings.findChildViewById(rootView, id);
      if (noVideoText == null) {
        break missingId;
      }

      return new NoVideoBinding((ConstraintLayout) rootView, noVideoImg, noVideoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
