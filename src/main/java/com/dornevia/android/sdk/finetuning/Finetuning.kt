/*
 * Holds three integer finetuning values as a Parcelable. Equality and hashing compare array
 * contents, not array identity. The secondary constructor rounds a DoubleArray to integers.
 */
package com.dornevia.android.sdk.finetuning

import android.os.Parcelable
import androidx.annotation.Size
import com.dornevia.android.sdk.hearigaids.devicesettings.DeviceSettingsConverter
import kotlinx.parcelize.Parcelize

@Parcelize
open class Finetuning @JvmOverloads constructor(open val values: IntArray = IntArray(3)) : Parcelable {

    // Rounds the given values to integers
    constructor(@Size(3) finetuning: DoubleArray) : this(DeviceSettingsConverter.doubleToRoundedInt(finetuning))

    companion object {}

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // This check needs exactly the Finetuning class, so a subclass instance is equal only
            // to itself. A null argument also gives false.
            Finetuning::class.java != other?.javaClass -> false

            else -> {
                val finetuning = other as Finetuning
                return values.contentEquals(finetuning.values)
            }
        }
    }

    /**
     * Hashing contents keeps hashCode consistent with the content-based equals.
     */
    override fun hashCode(): Int {
        return values.contentHashCode()
    }
}
