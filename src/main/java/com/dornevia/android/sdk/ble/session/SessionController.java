/*
 * Contract for a session over a pair of hearing aid devices. start and stop bound its lifetime.
 * Several apply methods push device, volume and program data. connect and disconnect act on one
 * device id within a BinauralConnection. State reaches callers through registered listeners and a
 * SharedFlow.
 */
package com.dornevia.android.sdk.ble.session;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;

import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.device.listener.BooleanStateListener;
import com.dornevia.android.sdk.device.listener.StateListener;
import com.dornevia.android.sdk.device.listener.StepListener;
import com.dornevia.android.sdk.core.repository.DeviceContainer;
import com.dornevia.android.sdk.devicesettings.ModelCache;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

public interface SessionController {

  void start();

  void applySettings(HaDevice leftDevice, HaDevice rightDevice);

  /**
   * The ModelCache comes as a Supplier, so an implementation can obtain it when needed instead of
   * receiving it up front.
   */
  void applyFullSettings(HaDevice updatedLock,
                         HaDevice targetLock,
                         HaDeviceData updatedVolume,
                         HaDeviceData targetVolume,
                         List<HaDeviceProgram> programsBasedOnLevel,
                         Supplier<ModelCache> modelCache,
                         boolean tinnitusSelectedForTs3,
                         HaDeviceProgram programById);

  void applyPartialSettings(HaDevice updatedLock,
                            HaDevice targetLock,
                            HaDeviceData updatedVolume,
                            HaDeviceData targetVolume,
                            boolean skipDataSync,
                            List<HaDeviceProgram> programsSnapshot);

  /**
   * Takes the same arguments as applyPartialSettings, plus the isCompareToAsha flag.
   */
  void applyPartialSettingsWithFlag(HaDevice updatedLock,
                                    HaDevice targetLock,
                                    HaDeviceData updatedVolume,
                                    HaDeviceData targetVolume,
                                    boolean skipDataSync,
                                    List<HaDeviceProgram> programsSnapshot,
                                    boolean isCompareToAsha);

  void setSessionState(DeviceContainer deviceContainer);

  /**
   * Pairs with removeStateListener. Both require a non-null listener, and the same holds for the
   * boolean listener pair.
   */
  void addStateListener(@NonNull StateListener stateListener);

  void addBooleanStateListener(@NonNull BooleanStateListener stateListener);

  void setErrorHandler(StepListener errorHandler);

  void connect(String deviceId, BinauralConnection binauralConnection, ConnectionStatus connected);

  /**
   * Takes the same arguments as connect, plus an isRetry flag.
   */
  void connectWithRetry(String deviceId, BinauralConnection binauralConnection, ConnectionStatus connected, boolean isRetry);

  void updatePrograms(List<HaDeviceProgram> deviceProgramList);

  void setMuted(boolean muted);

  void stop();

  void removeStateListener(@NonNull StateListener stateListener);

  void removeBooleanStateListener(@NonNull BooleanStateListener stateListener);

  void disconnect(String deviceId, BinauralConnection binauralConnection, ConnectionStatus connected);

  /**
   * Never null. Collectors receive the BinauralConnection values that the implementation emits.
   */
  @NonNull
  SharedFlow<BinauralConnection> getStateFlow();
}
