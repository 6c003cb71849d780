package com.dornevia.android.pa.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Force hide the keyboard using the current activity as reference for the active view
     * @param activity - the activity to use as a reference
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity, or one with no focused view, makes this a no-op.
        if (activity != null) {
            hideKeyboard(activity.getCurrentFocus());
        }
    }

    /**
     * Hide the keyboard using the passed view
     * @param view - the view to use as reference
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            toggleKeyboard(view.getContext(), view.getWindowToken(), false);
        }
    }

    /**
     * With forceShow the token is ignored and the keyboard is toggled. When hiding, a null token
     * or no InputMethodManager does nothing.
     */
    public static void toggleKeyboard(Context context, IBinder iBinder, boolean forceShow) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (forceShow) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else if (iBinder != null) {
                // Flags 0 hide the keyboard whether it was shown implicitly or explicitly.
                imm.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }
}
