/*
 * Adds Hilt attach handling, context wrapping and inflater wrapping to the bottom-navigation
 * fragment base, but instead of a field injector it hands the instance to a
 * ChannelFragmentListener taken from generatedComponent. Both onAttach overloads build the context
 * wrapper first and then call inject, which acts only once per instance.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import bottomnav.BottomNavFragment;

public abstract class InjectableFragmentBase extends BottomNavFragment {

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Rejects a second attach to a different activity than the one the existing wrapper was
    // created for.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Runs after the wrapper exists, so code reached from onFragmentReady already gets the wrapped
    // context from getContext.
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before the callback, so a nested attach cannot deliver the fragment twice;
      // the cast lets only a ChannelFragment get through.
      injected = true;
      ((ChannelFragmentListener) generatedComponent())
        .onFragmentReady((ChannelFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ContextWrapper contextWrapper;

  public boolean isActivityContext;

  @Override
  public final Context getContext() {
    // Returns null while there is no base context unless the getContext fix is disabled, in which
    // case the wrapper is returned.
    if (super.getContext() == null && !isActivityContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
