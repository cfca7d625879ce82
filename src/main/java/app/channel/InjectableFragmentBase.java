package app.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import base.BottomNavFragment;

import compat.BooleanHashHelper;

public abstract class InjectableFragmentBase extends BottomNavFragment {

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
    // A fragment that has a wrapper must be re-attached to the same activity, otherwise this check
    // fails.
    com.google.android.gms.internal.pal.p_2.a(wrapper == null
            || dagger.hilt.android.internal.managers.f_2.c(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before injection runs.
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // Both attach overloads can run for one attach, and the injected flag keeps injection to a
    // single run.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the wrapper context, not the plain host context.
    return baseLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((ChannelFragmentListener) generatedComponent())
        .onFragmentReady((ChannelFragment) this);
    }
  }

  public final void initContextWrapper() {
    // The wrapper is created only once and reused for later calls.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
      isActivityContext = BooleanHashHelper.check(super.getContext());
    }
  }

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean isActivityContext;

  @Override
  public final Context getContext() {
    // Returns null while no context is attached, unless isActivityContext was set when the wrapper
    // was made.
    if (super.getContext() == null && !isActivityContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
