/*
 * Supplies SaveProgramContract objects; each of its two methods returns a new instance on every
 * call.
 */
package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.ui.home.SaveProgramContract;

public final class FragmentProvidersModule {

    public final SaveProgramContract createHomeFragment() {
        return new SaveProgramContract();
    }

    public final SaveProgramContract createNewHomeFragment() {
        return new SaveProgramContract();
    }
}
