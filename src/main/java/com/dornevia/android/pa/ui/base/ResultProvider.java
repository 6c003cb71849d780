/*
 * Generic supplier: provide takes no arguments and returns a value of type T.
 */
package com.dornevia.android.pa.ui.base;

public interface ResultProvider<T> {
    T provide();
}
