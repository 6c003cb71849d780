package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.ble2.BleGatt
import java.util.UUID

typealias ServiceMap = Map<UUID, List<UUID>>

typealias OperationCallback = (String, GattOperation) -> Unit

typealias BleListenerFunction = (String, GattOperation) -> Unit

typealias BleScanFunction = (String, ServiceMap) -> Unit

/**
 * Base class that fans service-discovery results and errors out to subscribers, keyed by device
 * id.
 */
abstract class BleResponseHandler : Subscribable<ServiceMap> {
  private val responses = ResponseDispatcher<ServiceMap>()
  override val subscribers: Set<(String, ServiceMap) -> Unit> get() = responses.subscribers

  fun createGattCallback(bleGattTransformer: BaseGattCallback.GattTransformer, bleDeviceTracker: ServiceHandler): BaseGattCallback {
    // Only services-discovered is routed to handleEvent, and its Boolean result is discarded here.
    return object : BaseGattCallback(bleGattTransformer, bleDeviceTracker) {
      override fun handleServicesDiscovered(gatt: BleGatt, status: Int) {
        handleEvent(gatt, status)
      }
    }
  }

  /**
   * Returns the dispatcher rather than this handler, so chained calls act on the dispatcher
   * directly.
   */
  open fun subscribe(responseFunction: (String, ServiceMap) -> Unit): Subscribable<ServiceMap> {
    responses.addResponseListener(responseFunction)
    return responses
  }

  abstract fun reset()

  abstract fun onGatt(gatt: BleGatt)
  abstract fun handleEvent(gatt: BleGatt, status: Int): Boolean

  /**
   * Delegate method to report an error to subscribers. Note that all errors are reported to subscribers and
   * no distinction is made between recoverable and non recoverable errors.
   */
  open fun reportError(deviceId: String, cause: Throwable) {
    responses.notifyError(deviceId, cause)
  }


  /**
   * Delegate method to report a response to subscribers. No distinction between different kinds of responses
   * is made - payload is sent as is.
   */
  open fun reportResponse(deviceId: String, response: ServiceMap) {
    responses.notifyResponse(deviceId, response)
  }

  open fun unsubscribe(responseFunction: (String, ServiceMap) -> Unit): Boolean {
    return responses.removeResponseListener(responseFunction)
  }

  override fun hasSubscribers(): Boolean {
    return responses.hasSubscribers()
  }

  abstract fun clear()

  /**
   * Closing releases the dispatcher, which all subscribe and report calls go through.
   */
  override fun close() {
    responses.close()
  }

  interface HandlerFactory {
    fun create(): BleResponseHandler
  }
}
