/*
 * Finds the three required children of the activity_main layout by id and keeps them in final
 * fields, so the activity reads its views without lookups. inflate builds the view tree and hands
 * it to bind. bind fails with the missing view's resource name when any id is absent, and the
 * included error layout is bound through its own ApiErrorBinding.
 */
package com.zentevia.calritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentevia.calritia.R;

import app.databinding.ApiErrorBinding;

/**
 * Binds res/layout/activity_main.xml: the nav host container, the API error view and the landing
 * animation over both.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ApiErrorBinding apiErrorView;

  @NonNull
  public final LottieAnimationView landingPage;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ApiErrorBinding apiErrorView,
      @NonNull LottieAnimationView landingPage, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.apiErrorView = apiErrorView;
    this.landingPage = landingPage;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies the root's layout params;
    // adding the root is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on a miss with id still holding that view's id, so the
    // exception names the first missing view.
    missingId: {
      id = R.id.api_error_view;
      View apiErrorView = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorView == null) {
        break missingId;
      }
      // The error view is an included layout, so its binding is built from the found child.
      ApiErrorBinding binding_apiErrorView = ApiErrorBinding.bind(apiErrorView);

      id = R.id.landing_page;
      LottieAnimationView landingPage = ViewBindings.findChildViewById(rootView, id);
      if (landingPage == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, binding_apiErrorView, landingPage,
          navHostFragment);
    }
    // getResourceName gives the full "package:type/entry" name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
