/*
 * Callback receiving a list of bytes tagged with an address.
 */
package com.dornevia.android.sdk.device;

import java.util.List;

public interface ByteDataListener {
    void onData(String address, List<Byte> data);
}
