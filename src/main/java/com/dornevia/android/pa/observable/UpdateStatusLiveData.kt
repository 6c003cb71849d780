/*
 * Turns firmware update callbacks into a stream of Result values. Each status event posts a
 * success holding a Short code, an error posts a failure wrapping UpdateErrorException, and
 * progress goes to the separate progressLiveData. The object registers itself as the listener of
 * activeTs3DeviceService in onActive and calls registerListener(null) in onInactive.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.firmware.FirmwareUpgradeError
import com.dornevia.android.sdk.firmware.UpdateStateListener

open class UpdateStatusLiveData(
    private val dorneviaSdk: DorneviaSdk,
    private val progressLiveData: MutableLiveData<Float>
) : MutableLiveData<Result<Short>>(), UpdateStateListener {

    /**
     * The eight codes are distinct, with FINISHED at 13 and the others from 14 to 20, so an
     * observer can tell each event apart by value alone.
     */
    companion object {
        private const val UPDATX_DEVICE_STATUS_CONNECTED = 14.toShort()
        private const val UPDATX_DEVICE_STATUS_DISCONNECTED = 15.toShort()
        private const val UPDATX_DEVICE_STATUS_REBOOTED = 16.toShort()
        private const val UPDATX_UPDATING_STATUS_CANCELLED = 17.toShort()
        private const val UPDATX_UPDATING_STATUS_STARTED = 18.toShort()
        private const val UPDATX_UPDATING_STATUS_FINISHED = 13.toShort()
        private const val UPDATX_UPDATING_STATUS_BUSY = 19.toShort()
        private const val UPDATX_UPDATING_STATUS_IDLE = 20.toShort()
    }

    override fun onConnectionChanged(connected: Boolean) {
        // Each boolean callback maps to a pair of codes, one per state.
        postResult(if (connected) UPDATX_DEVICE_STATUS_CONNECTED else UPDATX_DEVICE_STATUS_DISCONNECTED)
    }

    override fun onBusyChanged(busy: Boolean) {
        postResult(if (busy) UPDATX_UPDATING_STATUS_BUSY else UPDATX_UPDATING_STATUS_IDLE)
    }

    override fun onStarted() {
        postResult(UPDATX_UPDATING_STATUS_STARTED)
    }

    override fun onCompleted() {
        postResult(UPDATX_UPDATING_STATUS_FINISHED)
    }

    override fun onCancelled() {
        postResult(UPDATX_UPDATING_STATUS_CANCELLED)
    }

    /**
     * Progress is posted to progressLiveData, not to this LiveData, so the Result stream carries
     * status and errors only.
     */
    override fun onProgress(progress: Float) {
        progressLiveData.postValue(progress)
    }

    override fun onRebooted() {
        postResult(UPDATX_DEVICE_STATUS_REBOOTED)
    }

    override fun onError(updateErrorType: FirmwareUpgradeError) {
        postFailure(UpdateErrorException(updateErrorType))
    }

    override fun onActive() {
        dorneviaSdk.activeTs3DeviceService.registerListener(this)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.activeTs3DeviceService.registerListener(null)
        super.onInactive()
    }

    class UpdateErrorException(updateErrorType: FirmwareUpgradeError) : Throwable()
}
