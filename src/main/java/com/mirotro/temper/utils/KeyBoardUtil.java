/*
 * Makes an EditText focusable, gives it focus, and asks the input method service to show the soft
 * keyboard for it.
 */
package com.mirotro.temper.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void openKeyboard(EditText editText, Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput works on the focused view.
            // SHOW_IMPLICIT makes this a non-forced request.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
