/*
 * Contract for an event that supplies a Bundle of extras under a fixed action name.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

public interface Action<T> {
    Bundle getExtras();
    String getActionName();
}
