/*
 * Builds a new, fully styled TextView each time the flow container asks for a tag. The public
 * fields are read at creation time, so they must be set before the container builds its views;
 * changing them later affects only views made after the change.
 */
package tags;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.calritia.widget.FlowItemsContainerLayout;

/**
 * Makes the hashtag views of a FlowItemsContainerLayout: a text on a (rounded) coloured background
 * with the given padding, in the given text style and text-size unit.
 */
public final class HashtagBuilder implements FlowItemsContainerLayout.TagViewFactory {
    public final Context context;
    /**
     * Colours are ARGB ints; a field left unset stays 0, which is fully transparent.
     */
    public int backgroundColor;
    public int textColor;
    /** A Typeface style (1 = bold). */
    public int textStyle = Typeface.NORMAL;
    /** The unit of the text size (a TypedValue unit; 0 keeps the view's own size). */
    public int textSizeUnit;
    /**
     * In pixels, as GradientDrawable takes it; the paddings below are in pixels too.
     */
    public int cornerRadius;
    public int paddingHorizontal;
    public int paddingVertical;

    public HashtagBuilder(Context context) {
        this.context = context;
    }

    @Override
    public TextView createView() {
        // Each call makes its own view and its own background drawable, so no two tags share
        // drawing state.
        TextView view = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
        view.setTextColor(textColor);
        // Keeps the view's current typeface family and changes only its style.
        view.setTypeface(view.getTypeface(), textStyle);
        if (textSizeUnit != 0) {
            // getTextSize is in pixels; dividing by the density gives a dp value, which is then
            // applied in the chosen unit. Example: 42 px at density 2.625 gives 16, which with
            // unit 2 (sp) becomes 16 sp.
            view.setTextSize(textSizeUnit, view.getTextSize() / context.getResources().getDisplayMetrics().density);
        }
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // One line per tag, so a long tag grows wider instead of wrapping.
        view.setSingleLine(true);
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
