/*
 * Interface for connection status, per-device value maps and two nullable side delay trackers;
 * DataModel extends it, and DataModelImpl returns its stored maps and trackers directly instead of
 * copies.
 */
package com.dornevia.android.sdk.core.repository;

import androidx.annotation.Nullable;

import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.sidedelay.SideDelayTracker;
import com.dornevia.android.sdk.sidedelay.SideDelayTrackerLambda;
import com.dornevia.android.sdk.hearigaids.data.models.LongValue;

import java.util.Map;

public interface DeviceContainer {

    @Nullable
    SideDelayTracker getLink();

    /**
     * In DataModelImpl this also sets the value getConnectionState returns.
     */
    void setConnectionState(String deviceId, ConnectionStatus connectionStatus);

    Map<String, LongValue> getProfiles();

    ConnectionStatus getConnectionState();

    BinauralConnection getSummary();

    Map<String, LongValue> getInfoMap();

    @Nullable
    SideDelayTrackerLambda getStatus();

}
