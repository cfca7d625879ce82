/*
 * Wraps the inflated root of the filter selector sheet; no child views are bound, so the binding
 * holds only the root.
 */
package com.zentevia.calritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentevia.calritia.R;

/**
 * The channel page's filter selector sheet (layout temp_bottom_sheet_channel_filter_selector).
 */
public final class TempBottomSheetChannelFilterSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TempBottomSheetChannelFilterSelectorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempBottomSheetChannelFilterSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's own layout_ attributes are not applied, and the
    // cast requires a LinearLayout root.
    View root = inflater.inflate(R.layout.temp_bottom_sheet_channel_filter_selector, null, false);
    return new TempBottomSheetChannelFilterSelectorBinding((LinearLayout) root);
  }
}
