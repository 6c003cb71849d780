/*
 * Tests whether the native IP engine can be used by building one and closing it at once. Any
 * failure is logged together with the device's ABIs and reported as false.
 */
package com.dornevia.android.gptoolbox

import android.util.Log
import com.dornevia.android.gptoolbox.impl.GpToolboxIpEngine

class IpUtils {

    fun isNativeIpSupported(): Boolean {
        try {
            GpToolboxIpEngine().close()
            return true
        } catch (ex:Throwable ) {
            Log.e(
                LOG_TAG,
                "Native IP engine unsupported: ${getSupportedAbis().joinToString()}",
                ex
            )
            return false
        }
    }

    companion object {
        val LOG_TAG = IpUtils::class.simpleName
    }
}
