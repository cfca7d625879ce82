/*
 * Inflates item_tutorial_3 and wraps its ConstraintLayout root. The checkbox, image and text
 * inside it must exist, but only the root is kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Tutorial3ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public Tutorial3ItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching to parent, so parent only supplies layout params, and the caller
   * adds the returned root itself.
   */
  @NonNull
  public static Tutorial3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(com.zentevia.calritia.R.layout.item_tutorial_3, parent, false);

    // Each lookup sets id before searching. With no text_tutorial_3, the break leaves id on that
    // entry, and the NullPointerException message ends with its resource name.
    int id;
    missingId: {
      id = com.zentevia.calritia.R.id.checkbox_tutorial_3;
      AppCompatCheckBox checkboxTutorial3 = ViewBindings.findChildViewById(root, id);
      if (checkboxTutorial3 == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.image_tutorial_3;
      AppCompatImageView imageTutorial3 = ViewBindings.findChildViewById(root, id);
      if (imageTutorial3 == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.text_tutorial_3;
      AppCompatTextView textTutorial3 = ViewBindings.findChildViewById(root, id);
      if (textTutorial3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new Tutorial3ItemBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
