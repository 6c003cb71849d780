/*
 * Holds the merged program list and, per device ID, a set of programs; both are handed out live
 * and filled by callers.
 */
package com.dornevia.android.sdk.devicesettings;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelCache {

    private List<HaDeviceProgram> models;

    private Map<String, Set<HaDeviceProgram>> modelsByKey;

    public ModelCache() {
        models = new ArrayList<>();
        modelsByKey = new HashMap<>();
    }

    /**
     * Returned live; callers add to and sort this list directly.
     */
    public List<HaDeviceProgram> getModels() {
        return models;
    }

    /**
     * Creates and stores an empty set on first request, so later adds land in the cache and the
     * result is never null.
     */
    public Set<HaDeviceProgram> getModelsFor(String deviceId) {
        Set<HaDeviceProgram> deviceModels = modelsByKey.get(deviceId);
        if (deviceModels == null) {
            deviceModels = new HashSet<>();
            modelsByKey.put(deviceId, deviceModels);
        }

        return deviceModels;
    }

    @Override
    public String toString() {
        return "";
    }
}
