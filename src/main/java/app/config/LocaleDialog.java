/*
 * Shows a bottom sheet with a title, a close button and a single-choice list of keyed items. show
 * inflates the sheet layout, finds each required view by ID and wires the listeners.
 * SelectionAdapter draws each item as a checkbox, checked when its key equals selectedKey.
 * SelectionCheckListener writes selectedKey and selected, refreshes the list, calls onSelected and
 * dismisses the sheet. The close button goes through ClickDispatcher mode 0, which cancels the
 * sheet and then calls onCancel.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.CardRecyclerBinding;
import app.databinding.CheckBoxPairBinding;
import app.decoration.DividerDecoration;

import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.RoundImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleDialog<T> {

    /**
     * Pixel width set on the container's layout params and, when dimBackground is true, also used
     * as the sheet's maximum width.
     */
    public final int width;
    public final String title;
    public final List<SelectionItem<T>> items;
    /**
     * When true, the sheet gets width as its maximum width and its window dim amount is set to
     * zero.
     */
    public final boolean dimBackground;
    public final Function2<String, SelectionItem<T>, Unit> onSelected;
    public final Function0<Unit> onShow;
    public final Function0<Unit> onCancel;

    /**
     * Rows are drawn checked when their key equals this value by Intrinsics.areEqual, where null
     * equals null; it starts as the key passed to the constructor.
     */
    public String selectedKey;
    /**
     * Set only by SelectionCheckListener. It stays null until a row is checked, and becomes null
     * when no item carries the checked key.
     */
    public SelectionItem<T> selected;

    public LocaleDialog(int width,
                        String title,
                        ArrayList items,
                        String selectedKey,
                        boolean dimBackground,
                        Function2 onSelected,
                        Function0 onShow,
                        Function0 onCancel) {

        this.width = width;
        this.title = title;
        // The list is kept by reference, so the adapter reads whatever it holds at bind time.
        this.items = items;
        this.dimBackground = dimBackground;
        this.onSelected = onSelected;
        this.onShow = onShow;
        this.onCancel = onCancel;

        this.selectedKey = selectedKey;
    }

    public final BottomSheetDialog show(Context context) {
        // No sheet is created for an empty list and null is returned, so callers must handle null.
        if (items.isEmpty()) {
            return null;
        }

        // Init sheet
        BottomSheetDialog localeDialog = new BottomSheetDialog(context);

        // Inflate View Bindings
        final View inflate = LayoutInflater
                .from(context)
                .inflate(R.layout.button_sheet_selector, null, false);

        // n holds the ID being looked up, so the exception below names the first view that could
        // not be found.
        int n = R.id.container;
        final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate, R.id.container);

        if (constraintLayout != null) {
            n = R.id.imgClose;
            final RoundImageView imgClose = ViewBindings.findChildViewById(inflate, R.id.imgClose);
            if (imgClose != null) {
                n = R.id.selections;
                final RecyclerView recyclerViewSelections = ViewBindings.findChildViewById(inflate, R.id.selections);
                if (recyclerViewSelections != null) {
                    n = R.id.title;
                    final TextView textViewTitle = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (textViewTitle != null) {
                        final Object container1 = inflate;
                        // The layout root must be a CardView; any other type throws
                        // ClassCastException here.
                        View rootView = (View) container1;
                        CardRecyclerBinding cardRecyclerBinding = new CardRecyclerBinding(
                                (CardView) rootView,
                                constraintLayout,
                                imgClose,
                                recyclerViewSelections,
                                textViewTitle
                        );

                        // Set contentView
                        localeDialog.setContentView(rootView);

                        // Set dialog cancelable
                        localeDialog.setCancelable(true);

                        // Set cancel listener
                        localeDialog.setOnCancelListener(new DialogCancelListener(this));

                        // Set show listener
                        localeDialog.setOnShowListener(new DialogShowListener(this));

                        // Set title
                        textViewTitle.setText(title);

                        // Close button
                        imgClose.setOnClickListener(new ClickDispatcher(
                                localeDialog,
                                this,
                                0
                        ));

                        // Create check listener
                        final SelectionCheckListener selectionCheckListener = new SelectionCheckListener(this, localeDialog, cardRecyclerBinding);

                        // Set up RecyclerView
                        recyclerViewSelections.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter and the check listener share this instance and this dialog,
                        // so checking a row updates this sheet's state.
                        recyclerViewSelections.setAdapter(new SelectionAdapter(selectionCheckListener));

                        // Set up view decoration
                        final DividerDecoration decoration = new DividerDecoration();
                        final Resources resources = context.getResources();

                        // Set divider
                        final Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_rectangle_80545458_1dp, null);
                        decoration.divider = drawable;
                        decoration.insetStart = 0;
                        decoration.insetEnd = 0;
                        // dividerSize is set explicitly only when the divider drawable cannot be
                        // loaded.
                        if (drawable == null) {
                            decoration.dividerSize = (int) TypedValue.complexToDimension(1, resources.getDisplayMetrics());
                        }

                        // Set item dividers
                        recyclerViewSelections.addItemDecoration(decoration);

                        final boolean dimBackground = this.dimBackground;

                        // Local variable for width value
                        final int width = this.width;

                        // Apply the width to the sheet behavior and clear the window dim
                        if (dimBackground) {
                            // Limits the sheet's width to width pixels, but only in this branch.
                            localeDialog.getBehavior().setMaxWidth(width);

                            final Window window = localeDialog.getWindow();
                            if (window != null) {
                                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                // Copies the current window attributes first so that only
                                // dimAmount changes; zero removes the shade behind the sheet.
                                layoutParams.copyFrom(window.getAttributes());
                                layoutParams.dimAmount = 0.0f;
                                window.setAttributes(layoutParams);
                            }
                        }

                        // Set width
                        constraintLayout.getLayoutParams().width = width;

                        // Show dialog
                        localeDialog.show();

                        // Returns the dialog already shown, so the caller can dismiss it.
                        return localeDialog;
                    }
                }
            }
        }
        // Reached only when a findChildViewById call returned null; getResourceName turns n into
        // the resource name for the message.
        String name = inflate.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Both binding fields refer to the same CheckBox built in onCreateViewHolder, so the root
     * firstCheckBox and the bound secondCheckBox are one view.
     */
    public static final class SelectionViewHolder extends RecyclerView.ViewHolder {

        public final CheckBoxPairBinding binding;

        public SelectionViewHolder(CheckBoxPairBinding checkBoxPairBinding) {
            super(checkBoxPairBinding.firstCheckBox);
            this.binding = checkBoxPairBinding;
        }
    }

    /**
     * An inner class, so it reads the outer items and selectedKey directly at bind time.
     */
    public final class SelectionAdapter extends RecyclerView.Adapter {

        public final CompoundButton.OnCheckedChangeListener checkListener;

        public SelectionAdapter(SelectionCheckListener selectionCheckListener) {
            checkListener = selectionCheckListener;
        }

        @Override // RecyclerView.Adapter
        public final int getItemCount() {
            return items.size();
        }

        @Override // RecyclerView.Adapter
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
            SelectionViewHolder selectionViewHolder = (SelectionViewHolder) viewHolder;

            // n is the adapter position, a valid index into items.
            SelectionItem<T> item = items.get(n);

            CheckBox checkBox = selectionViewHolder.binding.secondCheckBox;

            // set title
            checkBox.setText(item.title);

            // set tag
            final String tag = item.key;
            // Read on each bind, so after notifyDataSetChanged every row compares against the
            // newest key and the previously checked row clears.
            final String key = selectedKey;
            checkBox.setTag(tag);

            // detach the old listener so rebinding a recycled row does not report a selection
            checkBox.setOnCheckedChangeListener(null);

            // set check
            checkBox.setChecked(Intrinsics.areEqual(tag, key));

            // set listener
            checkBox.setOnCheckedChangeListener(checkListener);
        }

        @Override // RecyclerView.Adapter
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int n) {
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            final View inflate =
                    LayoutInflater
                            .from(recyclerView.getContext())
                            .inflate(R.layout.item_button_sheet_single_selection, recyclerView, false);

            // The inflated root must itself be a CheckBox, as the cast below relies on.
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }

            // Create checkbox
            final CheckBox checkBox = (CheckBox) inflate;
            // The same CheckBox fills both binding fields, as SelectionViewHolder expects.
            final CheckBox checkBoxDup = checkBox;

            CheckBoxPairBinding checkBoxPairBinding = new CheckBoxPairBinding(
                    checkBoxDup, checkBox);

            return new SelectionViewHolder(checkBoxPairBinding);
        }
    }

    /**
     * One row's value object. key identifies the row and is matched against selectedKey, title is
     * the checkbox text, and data travels with the item to onSelected.
     */
    public static final class SelectionItem<T> {

        public final String key;
        public final String title;
        public final T data;

        /**
         * The argument order is data, key, title. data is cast to T without a check, so a wrong
         * type fails only where data is later used as T.
         */
        public SelectionItem(Serializable data, String key, String title) {
            this.key = key;
            this.title = title;
            this.data = (T) data;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SelectionItem)) {
                    return false;
                }

                SelectionItem<T> item = (SelectionItem<T>) other;

                // Two items are equal only when key, title and data all match by
                // Intrinsics.areEqual, which treats two nulls as equal.
                if (!Intrinsics.areEqual(this.key, item.key)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, item.title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, item.data)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // key and title must be non-null here or hashCode throws. For example, key hash 1 and
            // title hash 2 give (1*31+2)*31 = 1023, plus 0 for null data.
            int hashCode = this.key.hashCode() * 31;
            hashCode = (hashCode + title.hashCode()) * 31;
            Object data = this.data;
            int dataHash;
            if (data == null) {
                dataHash = 0;
            } else {
                dataHash = data.hashCode();
            }
            return dataHash + hashCode;
        }

        @Override
        public final String toString() {
            return "SelectionItem(key=" + this.key + ", title=" + this.title + ", data=" + this.data + ")";
        }
    }
}
