/*
 * Error reported when discovery fails or the expected service is missing.
 */
package com.dornevia.android.sdk.ble.gatt

class ServiceDiscoveryException(s : String) : Throwable(s)
