/*
 * Two-way conversion between a string and a typed value.
 */
package com.dornevia.android.sdk.devicesettings;

public interface Converter<T> {

    T parse(String input);

    String format(T data);

}
