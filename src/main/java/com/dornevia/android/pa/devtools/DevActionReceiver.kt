/*
 * Turns debug broadcasts into actions on the demo BLE emulator. A broadcast has an effect only
 * while the demo toggle is on and its action is DevAction. Each extra key in the broadcast selects
 * one command, and the optional ParamSide extra picks a side. The receiver reaches the emulator by
 * casting the active device service and its profile store, so the getter throws when they are not
 * the demo types. One coroutine runs all handlers in a fixed order, and each handler returns
 * unless its key is present. createIntentFilter gives the filter to register the receiver with.
 */
package com.dornevia.android.pa.devtools

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.dornevia.android.pa.util.CoroutineProviderImpl
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.device.HearingAidManager
import com.dornevia.android.sdk.demo.ble.DemoBleEmulator
import com.dornevia.android.sdk.ble.request.DeviceRequestFactory
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import dagger.android.DaggerBroadcastReceiver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DevActionReceiver(
        private val dorneviaSdk: DorneviaSdk,
        private val coroutineProvider: CoroutineProviderImpl,
        private val firmwareConfiguration: FirmwareConfiguration,
        private val demoSpecification: Toggle,
        private val acceptedBrandConfig: java.util.ArrayList<HaBrandConfiguration>
) : DaggerBroadcastReceiver() {

    /**
     * launch returns at once, so the delays inside the handlers happen after onReceive has moved
     * on.
     */
    private val scope = coroutineProvider.scope

    // Demo BLE network behind the active device service
    private val deviceControl
        get() = (dorneviaSdk.activeDeviceService as HearingAidManager).profileStore as DemoBleEmulator

    override fun onReceive(context: Context, intent: Intent) {
        // The Dagger base runs first, before any early return below.
        super.onReceive(context, intent)

        if (!demoSpecification.isEnabled) {
            return
        }

        if (intent.action != ACTION) {
            return
        }

        // A broadcast without extras carries no commands and is dropped.
        val extra = intent.extras ?: return

        // valueOf matches the exact enum name and throws on other text, so "LEFT" works and "left"
        // fails. An absent side stays null, and the handlers read null as "no particular side".
        val side = when (val strSide = extra.getString(KEY_SELECT_SIDE)) {
            null -> null
            else -> Side.valueOf(strSide)
        }

        // One intent may carry several command keys, and they run one after another in this order.
        // For example, program/volume plus toggle waits 400 ms before the toggle starts.
        scope.launch(coroutineProvider.mainImmediateContext) {
            handleProgramVolume(extra)
            handleVolumeUp(extra, side)
            handleVolumeDown(extra, side)
            handleNextProgram(extra)
            handleAshaStreaming(extra)
            handleBatteryLevel(extra, side)
            handleToggleHa(extra, side)
            handleFailure(extra)
        }
    }

    /**
     * The side extra is ignored here: the same state goes to the left side, then to the right side
     * 400 ms later.
     */
    private suspend fun handleProgramVolume(extra: Bundle) {
        if (!extra.containsKey(KEY_PROG_VOL)) {
            return
        }

        // A missing or empty array falls back to {7, 7, 4}, and finetuning falls back the same way
        // to all zeros.
        val volume = when (val vol = extra.getIntArray(KEY_VOLUME)) {
            null -> defaultVolume
            else -> if (vol.isEmpty()) defaultVolume else vol
        }

        val finetuning = when (val fine = extra.getIntArray(KEY_FINETUNING)) {
            null -> defaultFinetuning
            else -> if (fine.isEmpty()) defaultFinetuning else fine
        }

        // A missing program gives 0 and a missing mute gives false. Bundle also returns these
        // defaults when the value has another type.
        val programNumber = extra.getInt(KEY_PROGRAM, 0)
        val mute = extra.getBoolean(KEY_MUTE, false)

        deviceControl.setDeviceState(Side.LEFT, programNumber, volume, mute, finetuning)
        delay(400)
        deviceControl.setDeviceState(Side.RIGHT, programNumber, volume, mute, finetuning)
    }

    private fun handleVolumeUp(extra: Bundle, side: Side?) {
        if (!extra.containsKey(KEY_VOLUME_UP)) {
            return
        }

        // Without a side, changeVolume steps by +1. With a side, only that side is raised.
        when (side) {
            null -> deviceControl.changeVolume(1)
            else -> deviceControl.volumeUp(side)
        }
    }

    private fun handleVolumeDown(extra: Bundle, side: Side?) {
        if (!extra.containsKey(KEY_VOLUME_DOWN)) {
            return
        }

        // Mirrors volume up with a step of -1 or volumeDown on the chosen side.
        when (side) {
            null -> deviceControl.changeVolume(-1)
            else -> deviceControl.volumeDown(side)
        }
    }

    private fun handleNextProgram(extra: Bundle) {
        if (!extra.containsKey(KEY_NEXT_PROGRAM)) {
            return
        }

        // Acts on the emulator as a whole. No side is passed.
        deviceControl.selectNextProgram()
    }

    private suspend fun handleAshaStreaming(extra: Bundle) {
        if (!extra.containsKey(KEY_STREAMING)) {
            return
        }

        // A value that is not a boolean reads as false, so it stops streaming.
        val streaming = extra.getBoolean(KEY_STREAMING)
        if (streaming) {
            startAshaStreaming()
        } else {
            stopAshaStreaming()
        }
    }

    private fun handleBatteryLevel(extra: Bundle, side: Side?) {
        // This is ignored without a side. getString gives null for a non-string value, which makes
        // !! throw. parseInt throws on non-numeric text, and the parsed number goes to
        // setDeviceStatus.
        if (extra.containsKey(KEY_BATTERY_LEVEL) && side != null) {
            val levelString = extra.getString(KEY_BATTERY_LEVEL)!!
            val level = Integer.parseInt(levelString)
            deviceControl.setDeviceStatus(side, level)
        }
    }

    /**
     * Without a side, one call toggles Side.BOTH. With any side given, left and then right are
     * toggled 2000 ms apart.
     */
    private suspend fun handleToggleHa(extra: Bundle, side: Side?) {
        if (!extra.containsKey(KEY_HA_TOGGLE)) {
            return
        }

        when (side) {
            null -> deviceControl.toggleDevice(Side.BOTH)
            else -> {
                deviceControl.toggleDevice(Side.LEFT)
                delay(2000)
                deviceControl.toggleDevice(Side.RIGHT)
            }
        }
    }

    private fun handleFailure(extra: Bundle) {
        if (!extra.containsKey(KEY_FAILURE)) {
            return
        }

        // Builds a left-side device from the first accepted brand config, which throws if the list
        // is empty. The emulator then gets a data request for it with Int.MIN_VALUE and an empty
        // payload.
        HaDeviceFactory.createDevice(Side.LEFT, acceptedBrandConfig[0], firmwareConfiguration)
                .let {
                    deviceControl.handleRequest(DeviceRequestFactory.create(it).dataRequest(it.deviceId, Int.MIN_VALUE, byteArrayOf()))
                }
    }

    /**
     * Enters the temporary program on the left, then on the right after 400 ms. Exiting below
     * follows the same order.
     */
    private suspend fun startAshaStreaming() {
        deviceControl.enterTemporaryProgram(Side.LEFT)
        delay(400)
        deviceControl.enterTemporaryProgram(Side.RIGHT)
    }

    private suspend fun stopAshaStreaming() {
        deviceControl.exitTemporaryProgram(Side.LEFT)
        delay(400)
        deviceControl.exitTemporaryProgram(Side.RIGHT)
    }

    companion object {

        /**
         * The receiver checks this action and the shared filter is built from it, so the two
         * always match.
         */
        private const val ACTION = "DevAction"
        private const val KEY_SELECT_SIDE = "ParamSide"
        private const val KEY_PROG_VOL = "CmdProgVol"
        private const val KEY_VOLUME_UP = "CmdVolumeUp"
        private const val KEY_VOLUME_DOWN = "CmdVolumeDown"
        private const val KEY_NEXT_PROGRAM = "CmdNextProgram"
        private const val KEY_STREAMING = "CmdAshaStreaming"
        private const val KEY_HA_TOGGLE = "CmdToggleHa"
        private const val KEY_BATTERY_LEVEL = "CmdBatteryLevel"
        private const val KEY_VOLUME = "CmdVolume"
        private const val KEY_FINETUNING = "CmdFinetuning"
        private const val KEY_PROGRAM = "CmdProgramKey"
        /**
         * Default three-value arrays, used when the intent gives none or an empty one.
         */
        private val defaultVolume = intArrayOf(7, 7, 4)
        private val defaultFinetuning = intArrayOf(0, 0, 0)
        /**
         * One filter instance is created, and createIntentFilter hands that same object to every
         * caller.
         */
        private val intentFilter = IntentFilter(ACTION)
        private const val KEY_MUTE = "CmdMute"
        private const val KEY_FAILURE = "CmdFailure"

        @JvmStatic
        fun createIntentFilter(): IntentFilter {
            return intentFilter
        }
    }
}
