/*
 * Builds a ModelCache from several devices' programs. Each device's program list is collected,
 * programs with the same key on different devices are balanced so they share flags and usage
 * counts, and one program per key is kept in a merged map. The merged programs become the sorted
 * model list, and for each device the cache records the merged programs whose key that device
 * lacks. Keys are compared as ints throughout, and devices are told apart by device ID.
 */
package com.dornevia.android.sdk.devicesettings;

import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public class ModelBuilder {

    public static void prepare(Collection<HaDevice> devices) {
    }

    public static ModelCache buildModelMap(HaDeviceManager deviceManager, Collection<HaDevice> devices) {
        ModelCache modelCache = new ModelCache();

        // An empty device collection yields an empty cache with no per-device sets.
        if (devices.isEmpty()) {
            return modelCache;
        }

        prepare(devices);

        // Keyed by device ID, so two devices sharing an ID keep only the later list.
        Map<String, List<HaDeviceProgram>> sessionPrograms = new HashMap<>();

        for (HaDevice device: devices) {
            List<HaDeviceProgram> deviceModels = collectModels(deviceManager, device);
            sessionPrograms.put(device.getDeviceId(), deviceModels);
        }

        // One program per key; when several devices have the same key, the one put last wins.
        Map<Integer, HaDeviceProgram> mergedModelMap = new HashMap<>();

        for (HaDevice device: devices) {
            List<HaDeviceProgram> programs = sessionPrograms.get(device.getDeviceId());
            for (HaDeviceProgram program: programs)  {
                mergedModelMap.put(program.getProgramKey(), program);
                // Every other device is scanned for a program with the same key; each matching
                // pair is balanced twice, once from each side, with the same result.
                for (HaDevice other: devices) {
                    if (!device.getDeviceId().equals(other.getDeviceId())) {
                        List<HaDeviceProgram> otherPrograms = sessionPrograms.get(other.getDeviceId());
                        for (HaDeviceProgram otherProgram : otherPrograms) {
                            if (program.getProgramKey() == otherProgram.getProgramKey()) {
                                // The LEFT device's program goes first, though balancePair treats
                                // both arguments alike.
                                if (device.getSide().equals(Side.LEFT)) {
                                    balancePair(program, otherProgram);
                                } else {
                                    balancePair(otherProgram, program);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Adds a merged program to a device's set when its key is not among that device's
        // programs; a device with no programs gets nothing here and is covered by the later pass.
        for (Map.Entry<Integer, HaDeviceProgram> mMEntry: mergedModelMap.entrySet())  {
            for (HaDevice device: devices) {
                List<HaDeviceProgram> devicePrograms = sessionPrograms.get(device.getDeviceId());
                for (int i = 0; i < devicePrograms.size(); i++) {
                    if (devicePrograms.get(i).getProgramKey() == mMEntry.getKey()) {
                        break;
                    }
                    // Reached only when the last index passed without a break, i.e. no program of
                    // this device has the key.
                    if (i == devicePrograms.size() - 1) {
                        Set<HaDeviceProgram> programSet = modelCache.getModelsFor(device.getDeviceId());
                        programSet.add(mMEntry.getValue());
                    }
                }
            }
        }

        for (HaDeviceProgram program: mergedModelMap.values()) {
            modelCache.getModels().add(program);
        }

        // Sorting makes the model list ordered by program key.
        modelCache.getModels().sort(HaDeviceProgram.PROGRAM_KEY_COMPARATOR);

        // Repeats the missing-key check over every device's list; it adds the same merged objects,
        // so a set holds each only once.
        for (HaDeviceProgram program: modelCache.getModels()) {
            for (Map.Entry<String, List<HaDeviceProgram>> entry: sessionPrograms.entrySet()) {
                List<HaDeviceProgram> programList = entry.getValue();
                boolean found = false;
                for (HaDeviceProgram hdProgram: programList) {
                    if (hdProgram.getProgramKey() == program.getProgramKey()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Set<HaDeviceProgram> programSet = modelCache.getModelsFor(entry.getKey());
                    programSet.add(program);
                }
            }
        }

        reconcile(modelCache);

        return modelCache;

    }

    private static void reconcile(ModelCache modelCache) {

    }

    /**
     * Both programs end with the same values: sound mixer visible if either is, unmute if either
     * is, and the higher usage count, e.g. counts 3 and 7 both become 7.
     */
    private static void balancePair(HaDeviceProgram left, HaDeviceProgram right) {
        if (left != null && right != null) {
            boolean soundMixerVisible;
            boolean unMuteOnVolumeChange;

            soundMixerVisible = (left.isSoundMixerVisible() || right.isSoundMixerVisible());
            unMuteOnVolumeChange = (left.isUnmuteOnVolumeChange() || right.isUnmuteOnVolumeChange());

            // A standard check on either side forces unmute off even if both had it on.
            if (right.requiresStandardCheck() || left.requiresStandardCheck()) {
                unMuteOnVolumeChange = false;
            }

            left.setSoundMixerVisible(soundMixerVisible);
            left.setUnmuteOnVolumeChange(unMuteOnVolumeChange);
            right.setSoundMixerVisible(soundMixerVisible);
            right.setUnmuteOnVolumeChange(unMuteOnVolumeChange);
            int max = Math.max(left.getUsageCount(), right.getUsageCount());
            left.setUsageCount(max);
            right.setUsageCount(max);
        }
    }

    /**
     * Null or inactive devices give an empty list.
     */
    public static List<HaDeviceProgram> collectModels(HaDeviceManager deviceManager, HaDevice device) {
        List<HaDeviceProgram> programList = new ArrayList<>();
        if (device != null && device.isActive()) {
            if (device.getPrograms() != null) {
                programList = CollectionsKt.map(device.getPrograms(), program -> HaDeviceProgram.forDevice(program, device));
            }
            // Adds manager programs whose ppStack is 0 or 2, each tied to this device.
            List<HaDeviceProgram> pricePointPrograms =
                    CollectionsKt.map(CollectionsKt.filter(deviceManager.getPrograms(device, -1), program -> (program.getPpStack() == 0 || program.getPpStack() == 2)), program -> HaDeviceProgram.forDevice(program, device));
            programList.addAll(pricePointPrograms);
            // The current settings' program key is added as its own program when it is a known
            // key, so the active program is always listed.
            int programKey = device.getSettings().getProgramKey();
            if (HaDeviceProgram.isKnownKey(programKey)) {
                programList.add(HaDeviceProgram.forDevice(HaDeviceProgram.createForKey(programKey), device));
            }
        }

        return programList;
    }

    /**
     * False for a null price point or one at or before MODEL_110 in enum order; otherwise true
     * unless the program key is odd.
     */
    public static boolean isEligible(HaDeviceProgram program, HaPricePoint ppStack) {
        if (ppStack == null) {
            return false;
        }
        if (ppStack.ordinal() <= HaPricePoint.MODEL_110.ordinal()) {
            return false;
        }
        return !program.isOddProgramKey();
    }
}
