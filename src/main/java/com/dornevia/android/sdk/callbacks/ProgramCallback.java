package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.core.programs.ProgramInfo;

/**
 * Delivers one ProgramInfo per call.
 */
public interface ProgramCallback {
    void onProgram(ProgramInfo programInfo);
}
