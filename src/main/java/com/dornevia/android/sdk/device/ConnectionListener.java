/*
 * Address-based connect, disconnect and remove, plus stop and close; HearingAidManager calls stop
 * and close.
 */
package com.dornevia.android.sdk.device;

public interface ConnectionListener {
    void stop();

    void connect(String address);

    void disconnect(String address);

    void remove(String address);

    void close();

}
