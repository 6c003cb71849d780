/*
 * Marks an object whose state can be refreshed through a single call.
 */
package com.dornevia.android.pa.ui.base;

public interface Refreshable {
    void refresh();
}
