/*
 * Maps each GATT operation to a new handler chosen by its characteristic UUID. The repository,
 * device listener, firmware configuration and byte data listener are fixed at construction.
 * createCharacteristic hands the device listener to every handler, and gives the other three only
 * to the handlers that need them. The caller then runs execute on the returned
 * CharacteristicOperation.
 */
package com.dornevia.android.sdk.ble.characteristics.ops;

import androidx.annotation.NonNull;

import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.impl.ByteResponseHandler;
import com.dornevia.android.sdk.ble.characteristics.impl.HaConfigCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.MaintenanceDataResponseHandler;
import com.dornevia.android.sdk.ble.characteristics.impl.ManufacturerNameCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.ModelNumberCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.PnpIdCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.ProgVolCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.ProgramConfigurationCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.SoftwareRevisionCharacteristic;
import com.dornevia.android.sdk.ble.characteristics.impl.ValidatedResponseHandler;
import com.dornevia.android.sdk.demo.ble.GattUuid;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class CharacteristicFactory {

  private final DataModel repository;
  /**
   * This listener is shared by every handler the factory builds, and each of them reports its
   * results to it.
   */
  private final DeviceListener bleSettings;
  /**
   * Only the software revision handler receives this, and its constructor calls getDemoVersion on
   * it, so it must be non-null by then.
   */
  private final FirmwareConfiguration firmwareInfo;
  /**
   * Passed only to the maintenance handler.
   */
  private final ByteDataListener maintenanceInfo;

  public CharacteristicFactory(DataModel repository,
                               DeviceListener deviceListener,
                               FirmwareConfiguration firmwareInfo,
                               ByteDataListener eventProvider) {
    this.repository = repository;
    this.bleSettings = deviceListener;
    this.firmwareInfo = firmwareInfo;
    this.maintenanceInfo = eventProvider;
  }

  // Programs are only loaded for devices the repository knows.
  private List<HaDeviceProgram> loadPrograms(GattOperation operation) {
    // getDeviceCopy serves only as a presence check and its result is discarded. For an unknown
    // device id the reader gets an empty list rather than null.
    if (repository.getDeviceCopy(operation.getDeviceId()) != null) {
      return repository.getDevicePrograms(operation.getDeviceId());
    } else {
      return CollectionsKt.emptyList();
    }
  }

  @NonNull
  public CharacteristicOperation createCharacteristic(GattOperation operation) {
    // The operation's characteristic UUID selects the handler, and it must match one of the cases below.
    GattUuid characteristic = GattUuid.fromUUID(operation.getCharacteristicUuid());
    // The switch is on an enum, so a null from fromUUID would throw NullPointerException here
    // before reaching default.
    switch (characteristic) {
      case SOFTWARE_REVISION_CHARACTERISTIC:
        return new SoftwareRevisionCharacteristic(
            operation, bleSettings, firmwareInfo);
      case PNPID_CHARACTERISTIC:
        return new PnpIdCharacteristic(operation, bleSettings);
      case HA_CONFIG_CHARACTERISTIC:
        return new HaConfigCharacteristic(operation, bleSettings);
      case PROGVOL_CHARACTERISTIC:
        return new ProgVolCharacteristic(operation, bleSettings);
      case PROGRAM_CONFIGURATION_CHARACTERISTIC:
        // The repository is read only in this case, once per program configuration operation.
        List<HaDeviceProgram> programList = loadPrograms(operation);
        return new ProgramConfigurationCharacteristic(operation, bleSettings, programList);
      case MANUFACTURER_NAME_STRING_CHARACTERISTIC:
        return new ManufacturerNameCharacteristic(operation, bleSettings);
      case USERID_CHARACTERISTIC:
        // User id reads go to ValidatedResponseHandler, and OTA control reads below go to
        // ByteResponseHandler. Both receive just the operation and the listener.
        return new ValidatedResponseHandler(operation, bleSettings);
      case MAINTENANCE_CHARACTERISTIC:
        return new MaintenanceDataResponseHandler(operation, bleSettings, maintenanceInfo);
      case MODEL_NUMBER_CHARACTERISTIC:
        return new ModelNumberCharacteristic(operation, bleSettings);
      case OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC:
        return new ByteResponseHandler(operation, bleSettings);
      // Any GattUuid value without a case lands here and throws IllegalArgumentException naming
      // that value, so this method never returns null.
      default:
        throw new IllegalArgumentException("Characteristic not recognized: " +
            characteristic.toString());
    }
  }
}
