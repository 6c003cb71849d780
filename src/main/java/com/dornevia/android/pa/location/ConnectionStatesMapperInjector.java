/*
 * Member injector that assigns the ConnectionEventMapper straight into the connectionStatesMapper
 * field of ConnectionStateService, overwriting any earlier value.
 */
package com.dornevia.android.pa.location;

import com.dornevia.android.sdk.connection.ConnectionEventMapper;

public final class ConnectionStatesMapperInjector {
    public static void injectConnectionStatesMapper(ConnectionStateService connectionStateService, ConnectionEventMapper connectionEventMapper) {
        connectionStateService.connectionStatesMapper = connectionEventMapper;
    }
}
