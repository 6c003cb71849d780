/*
 * Storage interface for hearing aid programs, addressed mostly by side and program key, with
 * operations to read, save, update, remove, track usage and drop dependent programs.
 */
package com.dornevia.android.sdk.program.store;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.connection2.Side;

import java.util.List;

public interface ProgramStore {

    HaDeviceProgram getProgram(Side side, int key);

    void updateProgram(Side side, HaDeviceProgram program);

    /**
     * Unlike most other methods here, this one takes no side, only a program key.
     */
    void deleteDependentPrograms(int programKey);

    List<HaDeviceProgram> getPrograms(Side side, int key);

    void setUsageCount(HaDeviceProgram program, int usageCount);

    void removeProgram(Side side, int key);

    void saveProgram(Side side, HaDeviceProgram program);

    void updateWupsLearning(Side side, HaDeviceProgram program);
}
