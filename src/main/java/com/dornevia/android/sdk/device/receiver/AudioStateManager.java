/*
 * Turns RSSI readings into a proximity level per ear. registerVolumeProvider stores an RssiFilter
 * under a device ID. updateVolume ignores IDs without a filter and devices that
 * DeviceUtils.isReady rejects. Otherwise it stores the filtered level in the LEFT or RIGHT
 * ObservableField that getSideState exposes, and 500 ms later it passes the device copy to
 * refreshDevice.
 */
package com.dornevia.android.sdk.device.receiver;

import android.os.Handler;

import androidx.databinding.ObservableField;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.RssiFilter;
import com.dornevia.android.sdk.device.battery.ProximityLevel;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.devicesettings.DeviceUtils;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

import java.util.HashMap;
import java.util.Map;

public class AudioStateManager {

    private Map<String, RssiFilter> volumeProviders = new HashMap<>(2);
    private Map<Side, ObservableField<ProximityLevel>> sideStates = new HashMap<>(2);
    private final DataModel hearingAidRepository;
    private ModelUpdateListener deviceConfig;
    private Handler handler;

    public AudioStateManager(Handler handler, DataModel hearingAidRepository, ModelUpdateListener deviceConfig) {
        this.deviceConfig = deviceConfig;
        this.handler = handler;

        this.hearingAidRepository = hearingAidRepository;
        this.sideStates.put(Side.LEFT, new ObservableField<>());
        this.sideStates.put(Side.RIGHT, new ObservableField<>());
    }

    public void registerVolumeProvider(HaDevice device, RssiFilter volumeProvider) {
        volumeProviders.put(device.getDeviceId(), volumeProvider);
        // Registering again under the same device ID replaces the earlier filter, and the device
        // is refreshed at once.
        deviceConfig.refreshDevice(device);
    }

    public void unregisterVolumeProvider(String uid) {
        volumeProviders.remove(uid);
    }

    public void updateVolume(String uid, int rssi) {

        if(!volumeProviders.containsKey(uid)){
            return;
        }

        HaDevice haDeviceCopy = hearingAidRepository.getDeviceCopy(uid);
        if (!DeviceUtils.isReady(haDeviceCopy)) {
            return;
        }

        RssiFilter provider = volumeProviders.get(uid);
        ProximityLevel volumeRange = provider.filter(rssi);
        // Only LEFT and RIGHT have fields, so a ready device with any other side gets null here
        // and set throws; getSideState likewise returns null for those sides.
        ObservableField<ProximityLevel> sideAudioState = sideStates.get(haDeviceCopy.getSide());
        sideAudioState.set(volumeRange);

        // Each accepted reading posts its own delayed refresh and none are cancelled, so rapid
        // readings queue several refreshes.
        handler.postDelayed(() -> deviceConfig.refreshDevice(haDeviceCopy), 500);
    }

    public ObservableField<ProximityLevel> getSideState(Side side) {
        return sideStates.get(side);
    }
}
