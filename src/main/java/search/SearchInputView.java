/*
 * Finds its own EditText after inflation, and on a reset drops the focus and closes the keyboard.
 * resetSearch does nothing until inflation has found an EditText.
 */
package search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A search box: the EditText it holds (its first EditText child) and the reset of a search (the
 * clear button, app.itempage.ClickDispatcher): the box loses focus and the keyboard closes.
 */
public class SearchInputView extends FrameLayout {
    public EditText editText;

    public SearchInputView(Context context) {
        super(context);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first EditText among the direct children only; nested ones are not searched. A
        // view built in code without inflation never runs this, so editText stays null.
        for (int i = 0; i < getChildCount() && editText == null; i++) {
            if (getChildAt(i) instanceof EditText) {
                editText = (EditText) getChildAt(i);
            }
        }
    }

    public void resetSearch() {
        if (editText == null) {
            return;
        }
        editText.clearFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may give null; the keyboard is then left as it is.
        if (keyboard != null) {
            // Uses the box's own window token; flags 0 puts no condition on the hide.
            keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
