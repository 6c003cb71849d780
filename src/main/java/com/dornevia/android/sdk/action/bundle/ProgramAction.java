/*
 * Builds the program-changed bundle by looking up the program for the key held in a device-data
 * object. When both ears run the same program, it takes that program from the paired aid instead,
 * then adds the aid's current program key and an optional program list. The constructor fetches
 * the active programs of both aids once through the manager, so getExtras works from that
 * snapshot. The extras bundle is a field, so repeated getExtras calls fill and return the same
 * instance.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.ArrayList;
import java.util.List;

public class ProgramAction extends BaseAction implements Action<Integer> {

    private final HaDeviceData programSource;
    private final HaDeviceManager programFactory;
    private final HaDevice pairedHearingAid;

    private HaDeviceProgram currentProgram;
    private HaDeviceProgram pairedProgram;

    private ArrayList<HaDeviceProgram> programList;

    private boolean includeExtras = true;
    private Bundle extras = new Bundle();

    public ProgramAction(HaDevice hearingAid, HaDevice pairedHearingAid, HaDeviceData currentProgram, HaDeviceManager programFactory) {
        super(hearingAid);
        this.programSource = currentProgram;
        this.pairedHearingAid = pairedHearingAid;
        this.programFactory = programFactory;

        // If the manager returns null here, every later getExtras call returns null instead of a
        // bundle.
        this.currentProgram = programFactory.getActiveProgram(hearingAid);
        // Without a paired aid, pairedProgram stays null, which disables the shared-program branch
        // in getExtras.
        if (pairedHearingAid != null) {
            this.pairedProgram = programFactory.getActiveProgram(pairedHearingAid);
        }
    }

    private HaDevice getPairedHearingAid() {
        return pairedHearingAid;
    }

    public void setProgramList(List<HaDeviceProgram> programList) {
        // The list is copied, so later changes to the caller's list don't reach the bundle; a null
        // argument throws.
        this.programList = new ArrayList<>(programList);
    }

    /**
     * Returns null when getProgram finds nothing; otherwise the result is passed through
     * HaDeviceProgram.forDevice for that aid.
     */
    public HaDeviceProgram findProgram(HaDevice hearingAid, int programKey) {
        HaDeviceProgram program = programFactory.getProgram(hearingAid, programKey);
        if(program != null){
            return HaDeviceProgram.forDevice(program, hearingAid);
        }
        return null;
    }

    @Override
    public Bundle getExtras() {
        if (currentProgram == null) return null;

        // init program
        HaDeviceProgram program = findProgram(getHearingAid(), programSource.getProgramKey());

        // both ears on the same program: take it from the paired hearing aid
        if (pairedHearingAid != null && pairedHearingAid.isActive() && pairedProgram != null && pairedProgram.requiresStandardCheck()) {
            int keyInFirstEar = getHearingAid().getSettings().getProgramKey();
            int keyInSecondEar = pairedHearingAid.getSettings().getProgramKey();

            // The keys come from the two aids' settings, but the lookup below still uses
            // programSource's key; for example, settings keys 3 and 3 switch to the paired aid's
            // program, while 3 and 4 keep the first aid's program.
            if (keyInFirstEar == keyInSecondEar) {
                // This lookup can return null, and that null replaces the program found earlier.
                program = findProgram(getPairedHearingAid(), programSource.getProgramKey());
            }
        }
        if (includeExtras) {
            // This key is read from the aid's settings, not from programSource, so it can differ
            // from the key used for the lookup.
            extras.putInt("ExtraProgramKey", getHearingAid().getSettings().getProgramKey());
            extras.putParcelable("ExtraProgram", program);
            // Without an earlier setProgramList call, the list key is left out.
            if (programList != null) extras.putParcelableArrayList("ExtraProgramList", programList);
        }
        // Keys written by earlier calls stay in this shared instance.
        return extras;
    }

    @Override
    public String getActionName() {
        return "ActionProgramChanged";
    }
}
