/*
 * Runs a device's setup as a chain of GATT requests sent one at a time. setOtaMode picks a request
 * set and sends its first request. Each later callback either just advances the chain, or parses
 * the reply through the characteristic factory and sends the next request only if the handler's
 * execute returns true. All callbacks share the activeRequests iterator, so setOtaMode must run
 * before any of them.
 */
package com.dornevia.android.sdk.device

import androidx.core.util.Predicate
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory
import com.dornevia.android.sdk.ble.characteristics.impl.ModelResponseHandler
import com.dornevia.android.sdk.ble.characteristics.impl.PnpIdCharacteristic
import com.dornevia.android.sdk.ble.characteristics.impl.ProgramConfigurationCharacteristic
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.request.GattOperation

class DeviceRequestProcessor(
    private val deviceId: String,
    private val bleNetwork: DeviceSession,
    private val deviceListener: DeviceListener,
    private val characteristicReadFactory: CharacteristicFactory,
    private val minimalInitPredicate: Predicate<GattOperation>,
    requestSetFactory: RequestSet.RequestSetFactory
) : ConnectionEstablisher {

    private val requestSets: RequestSet = requestSetFactory.create(deviceId)
    /**
     * lateinit, so a callback that arrives before setOtaMode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activeRequests: ListIterator<GattRequest>

    private fun isResponseSuccessful(operation: GattOperation): Boolean {
        // Only flags of 0 count as success; any other value ends setup through
        // onInitializationFailed.
        return operation.flags == 0
    }

    override fun setOtaMode(otaMode: Boolean) {
        // OTA mode uses set 1 and normal mode uses set 0; a new iterator restarts from that set's
        // first request.
        activeRequests = requestSets.get(if (otaMode) 1 else 0).listIterator()
        sendNextRequest()
    }

    override fun onResponse(bleResponse: GattOperation) {
        // Advances the chain without looking at the response's content.
        sendNextRequest()
    }

    override fun onFailure(response: GattOperation) {
        if (!isResponseSuccessful(response)) {
            deviceListener.onInitializationFailed(response.deviceId);
            return;
        }
        // A reply matching the minimal-init predicate for an already accepted device stops the
        // chain here, and no next request is sent.
        if (minimalInitPredicate.test(response) && deviceListener.isDeviceAccepted(deviceId)) {
            return
        }
        when (val operation = characteristicReadFactory.createCharacteristic(response)) {
            is ProgramConfigurationCharacteristic -> {
                handleCharacteristicRead(operation)
            }
            else -> {
                if (operation.execute()) {
                    sendNextRequest()
                }
            }
        }
    }

    override fun onSuccess(response: GattOperation) {
        if (!isResponseSuccessful(response)) {
            deviceListener.onInitializationFailed(response.deviceId)
            return
        }
        val characteristic = characteristicReadFactory.createCharacteristic(response)
        // PnP ID replies go to ModelResponseHandler with the listener instead of running the
        // parsed characteristic itself.
        val operation: CharacteristicOperation = when (characteristic) {
            is PnpIdCharacteristic -> ModelResponseHandler(response, deviceListener)
            else -> characteristic
        }
        if (operation.execute()) {
            sendNextRequest()
        }
    }

    private fun handleCharacteristicRead(characteristic: ProgramConfigurationCharacteristic) {
        if (!characteristic.execute()) return

        val program = characteristic.program
        "onCharacteristicRead() | $program"

        // The listener answers through this callback; on false, the last request of set 3 is
        // enqueued again to repeat the program configuration read.
        deviceListener.onProgramRead(deviceId, program) { success ->
            if (success) {
                deviceListener.onCharacteristicsRead(deviceId)
            } else {
                // The last request of set 3 must be the program configuration read
                val list = requestSets.get(3)
                val request = list.last()
                if (request.characteristicUuid != GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid) {
                    // Thrown from inside the listener's callback when set 3 does not end with the
                    // program configuration read.
                    throw java.lang.IllegalArgumentException("Got ${request.characteristicUuid}, at this point PROGRAM_CONFIGURATION_CHARACTERISTIC needs to be read! ".toString())
                }
                bleNetwork.enqueueRequest(request);
            }
        }
    }

    private fun sendNextRequest() {
        // Once the iterator is exhausted nothing is sent, which ends the chain.
        if (activeRequests.hasNext())
            bleNetwork.enqueueRequest(activeRequests.next())

    }
}
