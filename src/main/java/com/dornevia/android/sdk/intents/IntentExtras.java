package com.dornevia.android.sdk.intents;

import android.content.Intent;

/**
 * Reads the source from an intent; currently always an empty string.
 */

public class IntentExtras {

    public static String getSource(Intent intent) {
        return "";
    }
}
