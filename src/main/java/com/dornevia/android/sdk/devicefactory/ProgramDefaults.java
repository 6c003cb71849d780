/*
 * Supplies three fixed ten-slot default tables through static getters: audio programs, alternate
 * audio programs and program templates, aligned by slot index. Slot 3 pairs MT with M_TELE. Slots
 * 4 to 6 hold ZEN in the default table and A, B and C in the alternate table. Slots 7 to 9 hold
 * NO_MESSAGE in both program tables but distinct templates.
 */
package com.dornevia.android.sdk.devicefactory;

import com.dornevia.android.sdk.audioprogram.AudioProgram;
import com.dornevia.android.sdk.connection2.ProgramTemplate;

/**
 * Singleton holding the default ten-slot program and template lists
 */

public final class ProgramDefaults {

    public static final ProgramDefaults INSTANCE = new ProgramDefaults();

    private ProgramDefaults() {

    }

    /**
     * The getters return the static arrays themselves, not copies, so writing an element through a
     * returned array changes the defaults that every later caller sees.
     */
    public static ProgramTemplate[] getDefaultModels() {
        return defaultModels;
    }

    public static AudioProgram[] getDefaultPrograms() {
        return defaultPrograms;
    }

    public static AudioProgram[] getAlternatePrograms() {
        return alternatePrograms;
    }

    private static final AudioProgram[] defaultPrograms = new AudioProgram[]{
            AudioProgram.UNIVERSAL,
            AudioProgram.PURE_SOUND,
            AudioProgram.MUSIC,
            AudioProgram.MT,
            AudioProgram.ZEN,
            AudioProgram.ZEN,
            AudioProgram.ZEN,
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE
    };

    private static final AudioProgram[] alternatePrograms = new AudioProgram[]{
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE,
            AudioProgram.A,
            AudioProgram.B,
            AudioProgram.C,
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE,
            AudioProgram.NO_MESSAGE
    };

    private static final ProgramTemplate[] defaultModels = new ProgramTemplate[]{
            ProgramTemplate.UNIVERSAL,
            ProgramTemplate.PURE_SOUND,
            ProgramTemplate.MUSIC,
            ProgramTemplate.M_TELE,
            ProgramTemplate.ZEN,
            ProgramTemplate.ZEN,
            ProgramTemplate.ZEN,
            ProgramTemplate.ASHA_MUSIC,
            ProgramTemplate.ASHA_SPEECH,
            ProgramTemplate.TS3
    };

}
