/*
 * Contract for injecting dependencies into a DemoModeController instance.
 */
package com.dornevia.android.sdk.di.component;

import com.dornevia.android.sdk.DemoModeController;

public interface Injectable {
    void inject(DemoModeController instance);
}
