/*
 * Lets a caller start an intent, with or without a result, or close the screen.
 */
package com.dornevia.android.pa.ui.base;

import android.content.Intent;

public interface NavigationCallbacks {
    void startIntent(Intent intent);
    void startIntentForResult(Intent intent);
    void finishScreen();
}
