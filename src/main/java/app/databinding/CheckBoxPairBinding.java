/*
 * Pairs two CheckBox views that the caller creates. getRoot returns the first check box, so that
 * one stands for the whole binding wherever a root view is needed.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxPairBinding implements ViewBinding {

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    public CheckBoxPairBinding(@NonNull CheckBox firstCheckBox,
                                @NonNull CheckBox secondCheckBox) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @NonNull
    @Override
    public CheckBox getRoot() {
        return firstCheckBox;
    }

}
