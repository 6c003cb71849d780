/*
 * Supplies the PersonalProgramDatabase that DatabaseModule.providePersonalProgramDatabase builds
 * from an Android Context. get() reads the Context provider on every call and keeps nothing, so
 * repeated calls reach the module again unless a scope wraps this factory; a null result raises
 * NullPointerException.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;

public final class PersonalProgramDatabaseFactory implements dagger.internal.Factory<PersonalProgramDatabase> {
    private final DatabaseModule module;
    private final javax.inject.Provider<Context> context;

    public PersonalProgramDatabaseFactory(DatabaseModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public PersonalProgramDatabase get() {
        return providePersonalProgramDatabase(module, context.get());
    }

    public static PersonalProgramDatabaseFactory create(DatabaseModule module, javax.inject.Provider<Context> context) {
        return new PersonalProgramDatabaseFactory(module, context);
    }

    /**
     * Usable directly when a Context is already resolved.
     */
    public static PersonalProgramDatabase providePersonalProgramDatabase(DatabaseModule module, Context context) {
        PersonalProgramDatabase result = module.providePersonalProgramDatabase(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
