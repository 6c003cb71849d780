package com.dornevia.android.sdk;

/**
 * Default feature state.
 */

public final class Defaults {

    /**
     * Declared as a boxed Boolean. Unboxing it to a boolean gives false.
     */
    public static final Boolean DEFAULT_ENABLED = false;
}
