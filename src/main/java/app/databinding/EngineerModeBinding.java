/*
 * Inflates and binds the engineer mode screen. Both inflate forms end in bind, which looks up six
 * views in turn inside a labelled block. Each lookup first records its id, so on a miss the break
 * leaves the block with that id and the code after the block throws naming it. When all six are
 * found, the block returns the binding and the throw is never reached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;

/**
 * Binds res/layout/engineer_mode.xml: the build information, the backend environment spinner, the
 * home autoplay-line switch and the three action buttons.
 */
public final class EngineerModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView information;

  @NonNull
  public final Spinner mySpinner;

  @NonNull
  public final SwitchCompat homeAutoplayLine;

  @NonNull
  public final Button action;

  @NonNull
  public final Button jumpEnv;

  @NonNull
  public final Button resetEnv;

  private EngineerModeBinding(@NonNull LinearLayout rootView, @NonNull TextView information,
      @NonNull Spinner mySpinner, @NonNull SwitchCompat homeAutoplayLine, @NonNull Button action,
      @NonNull Button jumpEnv, @NonNull Button resetEnv) {
    this.rootView = rootView;
    this.information = information;
    this.mySpinner = mySpinner;
    this.homeAutoplayLine = homeAutoplayLine;
    this.action = action;
    this.jumpEnv = jumpEnv;
    this.resetEnv = resetEnv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind always gets the layout's own root. With
    // attachToParent true it is added afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.engineer_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineerModeBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block lands on the throw below, with id still holding the view that
    // was missing.
    missingId: {
      // id is set before each lookup. Moving it after the null check would report the previous
      // view's name instead.
      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }
      id = R.id.my_spinner;
      Spinner mySpinner = ViewBindings.findChildViewById(rootView, id);
      if (mySpinner == null) {
        break missingId;
      }
      id = R.id.home_autoplay_line;
      SwitchCompat homeAutoplayLine = ViewBindings.findChildViewById(rootView, id);
      if (homeAutoplayLine == null) {
        break missingId;
      }
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      id = R.id.jump_env;
      Button jumpEnv = ViewBindings.findChildViewById(rootView, id);
      if (jumpEnv == null) {
        break missingId;
      }
      id = R.id.reset_env;
      Button resetEnv = ViewBindings.findChildViewById(rootView, id);
      if (resetEnv == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root class fails here with
      // ClassCastException.
      return new EngineerModeBinding((LinearLayout) rootView, information, mySpinner, homeAutoplayLine,
          action, jumpEnv, resetEnv);
    }
    // Reached only through a break. For example, a layout without reset_env gives a message ending
    // in id/reset_env.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
