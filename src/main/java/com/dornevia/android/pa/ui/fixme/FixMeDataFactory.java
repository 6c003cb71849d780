/*
 * Supplies SaveProgramContract objects: create returns one shared factory held in a lazily loaded
 * holder class, while get and newInstance build a new contract on every call.
 */
package com.dornevia.android.pa.ui.fixme;

import dagger.internal.Factory;
public final class FixMeDataFactory implements Factory<SaveProgramContract> {
    @Override
    public SaveProgramContract get() {
        return newInstance();
    }

    public static FixMeDataFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SaveProgramContract newInstance() {
        return new SaveProgramContract();
    }

    private static final class InstanceHolder {
        private static final FixMeDataFactory INSTANCE = new FixMeDataFactory();
    }
}
