package com.dornevia.android.sdk.program.store;

import androidx.annotation.Nullable;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.devicesettings.ProgramIdMatcher;

import kotlin.collections.CollectionsKt;

public class ProgramUtils {

    /**
     * Returns a getProgVcMode value. For an active aid with a personal program key, the value
     * comes from the base program: the generic one for that key first, then the aid's own.
     */
    public static int resolveProgramKey(HaDeviceProgram program, HaDevice hearingAid) {
        if (hearingAid.isActive() && program.hasPersonalProgramKey()) {
            HaDeviceProgram basedOn = HaDeviceProgram.createForKey(program.getBasedOnProgramKey());
            if (basedOn != null) {
                return basedOn.getProgVcMode();
            }
            // If neither lookup finds the base program, the program's own mode is used.
            basedOn = CollectionsKt.firstOrNull(hearingAid.getPrograms(), new ProgramIdMatcher(program.getBasedOnProgramKey()));
            if (basedOn != null) {
                return basedOn.getProgVcMode();
            }
        }
        return program.getProgVcMode();
    }

    /**
     * Retrieves the program with the given key.
     *
     * @param hearingAid The hearing aid object
     * @param key The key of the program to retrieve
     * @return A generic program instance for the key if one exists, otherwise
     *     the hearing aid's program with that key, or null if there is none
     */
    @Nullable
    public static HaDeviceProgram findProgramByKey(HaDevice hearingAid, int key) {
        // A generic program for the key wins even when the aid has its own program with that key.
        HaDeviceProgram program = HaDeviceProgram.createForKey(key);
        if (program != null) {
            return program;
        }
        return CollectionsKt.firstOrNull(hearingAid.getPrograms(), new ProgramIdMatcher(key));
    }
}
