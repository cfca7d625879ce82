/*
 * Binds an already inflated error layout whose root is a ConstraintLayout and keeps its
 * description text and its button text as fields. bind checks four child views in a fixed order.
 * It returns a binding only when all four are found; otherwise it throws a NullPointerException
 * that names the first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;

public final class ApiErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView apiErrorDesc;

  @NonNull
  public final AppCompatTextView apiErrorDescButton;

  public ApiErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apiErrorDesc,
      @NonNull AppCompatTextView apiErrorDescButton) {
    this.rootView = rootView;
    this.apiErrorDesc = apiErrorDesc;
    this.apiErrorDescButton = apiErrorDescButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Sets id before each lookup, so a break leaves id holding the view that was not found. The icon
   * and the title must exist, but they are not stored. The final cast throws ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ApiErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.api_error_desc;
      TextView apiErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorDesc == null) {
        break missingId;
      }

      id = R.id.api_error_desc_button;
      AppCompatTextView apiErrorDescButton = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorDescButton == null) {
        break missingId;
      }

      id = R.id.api_error_icon;
      ImageView apiErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorIcon == null) {
        break missingId;
      }

      id = R.id.api_error_title;
      TextView apiErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorTitle == null) {
        break missingId;
      }

      return new ApiErrorBinding((ConstraintLayout) rootView, apiErrorDesc, apiErrorDescButton);
    }
    // getResourceName turns the numeric id into its full resource name. For example, when
    // api_error_title is absent, the message ends with that entry's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
