/*
 * Base for read-only delegates, with helpers that find the SDK or its active device service
 * through the owning object.
 */
package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.HearingAidManagerApi
import kotlin.properties.ReadOnlyProperty

abstract class DorneviaSdkProperty<T> : ReadOnlyProperty<Any?, T> {

    /**
     * The owner must be a BaseInteractor; any other owner, null included, throws
     * IllegalStateException.
     */
    fun getDorneviaSdk(thisRef: Any?): DorneviaSdk {
        return if (thisRef is BaseInteractor) {
            thisRef.dorneviaSdk
        } else {
            throw IllegalStateException(
                "Unable to find Dornevia SDK from property class. " +
                    "Enclosing class should implement ${BaseInteractor::class}"
            )
        }
    }

    /**
     * Same owner rule, but it resolves activeDeviceService at call time and takes a non-null
     * owner.
     */
    fun getDeviceService(thisRef: Any): HearingAidManagerApi {
        return if (thisRef is BaseInteractor) {
            thisRef.dorneviaSdk.activeDeviceService
        } else {
            throw IllegalStateException(
                "Unable to find Dornevia SDK from property class. " +
                    "Enclosing class should implement ${BaseInteractor::class}"
            )
        }
    }
}
