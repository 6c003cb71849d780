package com.dornevia.android.sdk.ble;

import com.dornevia.android.sdk.ble.request.GattOperation;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.Flow;

/**
 * DeviceSession interface defines methods for managing connections to devices.
 * It allows for observing, reading, and writing device states.
 */
public interface DeviceSession {
  /**
   * A Kotlin suspend function seen from Java. It either returns its result or the coroutine
   * suspension marker, and later resumes the continuation.
   */
  public Object clearKey(String address, Continuation<? super Unit> continuation);

  public void disconnect3(String address);

  /**
   * Like the other Continuation methods, the GattOperation arrives through the continuation
   * whenever the call suspends.
   */
  public Object fetchResult(GattRequest request, Continuation<? super GattOperation> continuation);

  public Object getCounter(String address, int value, Continuation<? super Integer> continuation);

  public void removeByName(String address);

  public void forget(String address);

  public boolean isConnected(GattRequest request);

  public boolean isReady();

  public boolean isSupported(GattRequest request);

  public int countPending(List<? extends BleConnectionListener> listeners);

  public void subscribe(String address,
                           UUID uuid,
                           Function2<? super String, ? super GattOperation, Unit> listener);

  /**
   * Takes the same address, UUID and listener as subscribe, plus an operation type.
   */
  public void subscribeWith(String address,
                               UUID uuid,
                               Function2<? super String, ? super GattOperation, Unit> listener,
                               GattOperation.OperationType operationType);

  public void registerListener(String address,
                                   Function2<? super String, ? super Integer, Unit> listener);

  public void unregisterListener(String address,
                                     Function2<? super String, ? super GattOperation, Unit> listener);

  public void unsubscribe(String address,
                             UUID uuid,
                             Function2<? super String, ? super GattOperation, Unit> listener);

  public void cancelOperation(String address);

  public void notifyChanges(String address,
                               Function2<? super String, ? super GattOperation, Unit> listener);

  public void clearAll();

  public void close();

  /**
   * A CompletableDeferred completes at most once, so each returned deferred yields a single
   * GattOperation.
   */
  public CompletableDeferred<GattOperation> requestResult(String address, UUID uuid);

  public Flow<GattOperation> observeState(String address, UUID uuid);

  public int getQueueSize();

  public Object verifyChecksum(String address, long checksum, int length, Continuation<? super Boolean> continuation);

  public void reportProgress(String address,
                               Function2<? super String, ? super Integer, Unit> listener);

  public Flow<Integer> observeProgress(String address);

  public Object writeInt(String address, int value, Continuation<? super Unit> continuation);

  public void publishGroups(String address,
                               Function2<? super String, ? super Map<UUID, ? extends List<UUID>>, Unit> listener);

  public void publishMap(String address,
                           Function2<? super String, ? super Map<UUID, ? extends List<UUID>>, Unit> listener);

  public void reset();

  /**
   * Listeners are Kotlin lambdas; Java implementations must return Unit.INSTANCE.
   */
  public Function2<String, GattOperation, Unit> wrapListener(String address,
                                                               UUID uuid,
                                                               Function2<? super String, ? super GattOperation, Unit> listener);

}
