/*
 * Exposes Boolean state as LiveData, set from an int and resettable.
 */
package com.dornevia.android.sdk;

import androidx.lifecycle.LiveData;

public interface LiveStateHolder {

    LiveData<Boolean> getStateLiveData();

    void setState(int state);

    void reset();

}
