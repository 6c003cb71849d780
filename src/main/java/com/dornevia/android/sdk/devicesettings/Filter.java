/*
 * Single-method predicate deciding whether an item passes.
 */
package com.dornevia.android.sdk.devicesettings;

public interface Filter<T> {

    boolean accept(T item);
}
