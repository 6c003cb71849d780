/*
 * Creates a new DefaultRequestSet for each id, so each call builds fresh request lists.
 */
package com.dornevia.android.sdk.device

internal class DefaultRequestSetFactory : RequestSet.RequestSetFactory {
    override fun create(deviceId: String): RequestSet {
        return DefaultRequestSet(deviceId)
    }
}
