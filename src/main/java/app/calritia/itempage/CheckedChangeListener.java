/*
 * Adapts a CompoundButton checked-state change into a TutorialListener call, passing only the new
 * checked value and dropping the button.
 */
package app.calritia.itempage;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener
    implements CompoundButton.OnCheckedChangeListener
{
    public final TutorialAdapter.TutorialListener callback;

    public
    CheckedChangeListener(TutorialAdapter.TutorialListener cb) {
        callback = cb;
    }

    @Override
    public void
    onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fails fast if built with a null listener, before any forwarding.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onTutorialCheckChanged(isChecked);
    }
}
