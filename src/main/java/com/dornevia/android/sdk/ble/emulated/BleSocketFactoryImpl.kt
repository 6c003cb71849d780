/*
 * Declares a class built from an Android Context that implements ConnectionObserver.
 */
package com.dornevia.android.sdk.ble.emulated

import android.content.Context
import com.dornevia.android.sdk.ble2.ConnectionObserver

class BleSocketFactoryImpl(context: Context) : ConnectionObserver
