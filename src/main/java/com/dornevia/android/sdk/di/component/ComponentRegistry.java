/*
 * Contract with two methods, one taking DemoModeController's DemoModeService and the other its
 * MissionModeService.
 */
package com.dornevia.android.sdk.di.component;

import com.dornevia.android.sdk.DemoModeController;

public interface ComponentRegistry {
    void registerBuilder(DemoModeController.DemoModeService o);
    void registerListener(DemoModeController.MissionModeService o);
}
