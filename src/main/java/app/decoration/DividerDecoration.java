/*
 * getItemOffsets reserves space below each row but the last, and onDraw paints the divider into
 * that gap. Both share thickness() for the gap's height. The four public fields are set by the
 * caller and read again on every layout and draw pass.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider below every row of a vertical list but the last: the divider drawable (of its
 * own height, or dividerSize when it has none), inset from the start and end.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public int insetStart;
    public int insetEnd;
    public int dividerSize;

    /**
     * A drawable that reports no height, such as a ColorDrawable with its -1, falls back to
     * dividerSize; a drawable 2px high gives 2 whatever dividerSize is.
     */
    private int thickness() {
        if (divider != null && divider.getIntrinsicHeight() > 0) {
            return divider.getIntrinsicHeight();
        }
        return dividerSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a bottom offset and position 4 none. The space is
        // reserved even when divider is null, since thickness() then returns dividerSize.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? thickness() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft() + insetStart;
        int right = parent.getWidth() - parent.getPaddingRight() - insetEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same rule as the offsets, so a divider is drawn only where a gap was reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + thickness());
            divider.draw(canvas);
        }
    }
}
