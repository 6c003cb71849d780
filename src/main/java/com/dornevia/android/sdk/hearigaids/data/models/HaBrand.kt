/*
 * Parcelable holder of a model number and its HaPricePoint; the one-argument constructor sets the
 * price point to MODEL_UNKNOWN.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HaBrand constructor(
    val modelNumber: String,
    val pricePoint: HaPricePoint
) : Parcelable {
    constructor(modelNumber: String) : this(modelNumber, HaPricePoint.MODEL_UNKNOWN)
}
