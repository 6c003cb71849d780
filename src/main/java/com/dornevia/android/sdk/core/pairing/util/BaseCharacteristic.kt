package com.dornevia.android.sdk.core.pairing.util

import java.util.UUID

import kotlin.jvm.JvmOverloads

abstract class BaseCharacteristic @JvmOverloads constructor(val uuid: UUID, value: ByteArray) {
    /**
     * Holds the array that was passed in, not a copy, so later changes by the caller show through.
     */
    val data: ByteArray = value

    /**
     * A characteristic with no bytes is not valid; subclasses check their own layout.
     */
    open fun isValid(): Boolean = data.isNotEmpty()
}
