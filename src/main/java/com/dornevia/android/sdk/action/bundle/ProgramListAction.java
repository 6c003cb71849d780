/*
 * Carries a list of programs, with no hearing aid attached, as the program-list extra, under the
 * same action name that ProgramAction uses.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAction extends BaseAction implements Action<List<HaDeviceProgram>> {
    private List<HaDeviceProgram> programs;


    public ProgramListAction(List<HaDeviceProgram> programs) {
        // No device is attached, so getHearingAid returns null for this action.
        super(null);
        this.programs = programs;
    }

    @Override
    public Bundle getExtras() {
        Bundle bundle = new Bundle();
        // Each call builds a fresh bundle and list copy; a null list throws here.
        bundle.putParcelableArrayList("ExtraProgramList", new ArrayList<>(programs));
        return bundle;
    }

    @Override
    public String getActionName() {
        return "ActionProgramChanged";
    }
}
