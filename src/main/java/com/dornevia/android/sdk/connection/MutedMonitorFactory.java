/*
 * Dagger factory that assembles a ConnectionEventMapper from a ConnectionStateMapper and a
 * ConnectionFlowStateMapper. Each get call asks both providers again, so whether those mappers are
 * shared or freshly built depends on how the providers are bound.
 */
package com.dornevia.android.sdk.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MutedMonitorFactory implements Factory<ConnectionEventMapper> {
  private final Provider<ConnectionStateMapper> connectionMonitorProvider;

  private final Provider<ConnectionFlowStateMapper> batteryMonitorProvider;

  public MutedMonitorFactory(Provider<ConnectionStateMapper> connectionMonitorProvider,
                                    Provider<ConnectionFlowStateMapper> batteryMonitorProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.batteryMonitorProvider = batteryMonitorProvider;
  }

  @Override
  public ConnectionEventMapper get() {
    // The connection mapper is fetched before the flow mapper, in the order the constructor takes
    // them.
    return createMutedMonitor(connectionMonitorProvider.get(), batteryMonitorProvider.get());
  }

  public static MutedMonitorFactory create(
      Provider<ConnectionStateMapper> connectionMonitorProvider,
      Provider<ConnectionFlowStateMapper> batteryMonitorProvider) {
    return new MutedMonitorFactory(connectionMonitorProvider, batteryMonitorProvider);
  }

  /**
   * This is the creation path that get uses, exposed so the mapper can be built directly from
   * existing mappers.
   */
  public static ConnectionEventMapper createMutedMonitor(ConnectionStateMapper connectionMonitor,
                                                         ConnectionFlowStateMapper batteryMonitor) {
    return new ConnectionEventMapper(connectionMonitor, batteryMonitor);
  }
}
