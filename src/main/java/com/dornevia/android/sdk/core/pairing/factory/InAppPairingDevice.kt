/*
 * Room entity for a hearing aid found during in-app pairing. It stores the address, name, fitting
 * mode, side, model and label fields, and holds runtime-only links to its BLE device and to its
 * partner device, which Room ignores. Callers must assign those lateinit links before isBinaural
 * or isFullyPaired can report true. The has-checks let code test a link before reading it, so an
 * unset link is never touched.
 */
package com.dornevia.android.sdk.core.pairing.factory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint
import com.dornevia.android.sdk.util.isBonded

/**
 * The address is the primary key and is supplied by the caller rather than generated.
 */
@Entity(tableName = "InAppPairingDevice")
data class InAppPairingDevice(
    @PrimaryKey(autoGenerate = false)
    val address: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "fittingMode")
    val fittingMode: ChannelMode,
    @ColumnInfo(name = "side")
    val side: Side,
    @ColumnInfo(name = "familyModel")
    val familyModel: Int,
    @ColumnInfo(name = "pricePoint")
    val pricePoint: HaPricePoint = HaPricePoint.MODEL_UNKNOWN,
    @ColumnInfo(name = "privateLabel")
    val privateLabel: String? = null,
    @ColumnInfo(name = "otherAddress")
    val otherAddress: String? = null,
    @ColumnInfo(name = "msdVersion", defaultValue = "6")
    val msdVersion: String = "6"
) {
    /**
     * This is computed once at construction, which is enough because otherAddress is a val.
     */
    @Ignore
    val hasOtherAddress: Boolean = otherAddress != null

    // Family model 28 is handled as a special family
    @Ignore
    val isSpecialFamily: Boolean = familyModel == 28

    /**
     * The partner is not persisted and stays unset until a caller assigns it, so read it only
     * after hasOtherDevice is true.
     */
    @Ignore
    lateinit var otherDevice: InAppPairingDevice

    val hasOtherDevice
        get() = this::otherDevice.isInitialized

    @Ignore
    lateinit var bluetoothDevice: BleDevice

    val hasBluetoothDevice
        get() = this::bluetoothDevice.isInitialized

    /**
     * Binaural needs the partner object attached as well as the fitting mode, while monaural
     * checks the mode alone.
     */
    val isBinaural: Boolean
        get() = fittingMode == ChannelMode.BINAURAL &&
                hasOtherDevice

    val isMonaural: Boolean
        get() = fittingMode == ChannelMode.MONAURAL

    /**
     * Both sides must be ready: otherAddress set, and this device and its partner each with a
     * bonded BLE device. The checks short-circuit, so no unset lateinit is read.
     */
    val isFullyPaired: Boolean
        get() = hasOtherAddress &&
                hasBluetoothDevice &&
                bluetoothDevice.isBonded() &&
                hasOtherDevice &&
                otherDevice.hasBluetoothDevice &&
                otherDevice.bluetoothDevice.isBonded()

    /**
     * Constructor to map Pojo
     * Ignore remaining
     */
    constructor(
        name: String,
        haDevice: HaDevice
    ) : this(
        haDevice.deviceId,
        name,
        haDevice.fittingMode,
        haDevice.side,
        haDevice.modelCode,
        haDevice.brand.pricePoint,
        null,
        null,
        "6"
    )
}
