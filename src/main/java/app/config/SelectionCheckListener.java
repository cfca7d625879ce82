/*
 * Handles a checkbox in the selection sheet being checked. It stores the box's tag as the
 * LocaleDialog's selectedKey and takes the first item with that key as selected. While the sheet
 * is showing, it then refreshes the list, passes key and item to onSelected and dismisses the
 * sheet.
 */
package app.config;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardRecyclerBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Iterator;
import java.util.List;

public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final LocaleDialog sheetSelection;
    public final BottomSheetDialog dialog;
    public final CardRecyclerBinding sheetBinding;

    public SelectionCheckListener(LocaleDialog sheetSelection,
                                  BottomSheetDialog bottomSheetDialog,
                                  CardRecyclerBinding bottomSheetBinding) {
        this.sheetSelection = sheetSelection;
        this.dialog = bottomSheetDialog;
        this.sheetBinding = bottomSheetBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final LocaleDialog sheetSelection = this.sheetSelection;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheetSelection, "this$0");
        final BottomSheetDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        final CardRecyclerBinding sheetBinding = this.sheetBinding;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheetBinding, "$bottomSheetBinding");

        // Only checking acts; unchecking a box changes nothing, and binds never reach here because
        // onBindViewHolder detaches the listener before setChecked.
        if (z) {
            Object tag = compoundButton.getTag();
            // A tag that is not a String gives a null key, which then matches only an item whose
            // key is null.
            sheetSelection.selectedKey =  tag instanceof String ? (String) tag : null;

            // set selected
            List list = sheetSelection.items;
            Iterator<Object>  objectIterator = list.iterator();

            Object next = null;
            // Linear search for the first item with an equal key: with duplicate keys the earlier
            // item wins, and with no match selected becomes null.
            while (true) {
                if (!objectIterator.hasNext()) {
                    break;
                }
                final Object next2 = objectIterator.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((LocaleDialog.SelectionItem) next2).key, sheetSelection.selectedKey)) {
                    next = next2;
                    break;
                }
            }

            sheetSelection.selected = (LocaleDialog.SelectionItem) next;


            // refresh the list, report the selection and close
            if (dialog.isShowing()) {
                RecyclerView.Adapter adapter = sheetBinding.recyclerView.getAdapter();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                LocaleDialog.SelectionItem selected = sheetSelection.selected;
                // onSelected is skipped when no item matched, yet the sheet is still dismissed.
                if (selected != null) {
                    sheetSelection.onSelected.invoke(sheetSelection.selectedKey, selected);
                }
                dialog.dismiss();
            }
        }
    }
}
