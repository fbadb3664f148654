/*
 * A single shared helper for number text and the soft keyboard, each taking its context from the
 * activity or view it is given.
 */
package com.weldavex.service.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class MyUtils {
    private static final MyUtils myUtils = new MyUtils();

    public static MyUtils getInstans() {
        return myUtils;
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public String doubleTwo(double value) {
        // Locale.US keeps a dot as the separator on every device. Rounding is half-up with no
        // grouping, so 1234.567 gives "1234.57".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Shows the soft keyboard when hidden, hides it when shown.
     */
    public void showOrHahe(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS allows the hide side of the toggle only when the keyboard was not forced
        // open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
