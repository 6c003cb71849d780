/*
 * Returns the demo DAO while the demo Toggle is enabled and the mission DAO otherwise, checking
 * the toggle on every get. get and close read the open properties, so a subclass that overrides
 * them changes what is returned or cleared. close empties the demo database whichever mode is
 * active.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import com.dornevia.android.sdk.Toggle
import javax.inject.Provider

open class PersonalProgramDaoProvider(
    private val demoSpecification: Toggle,
    private val missionModePersonalProgramDao: PersonalProgramDao,
    private val demoModePersonalProgramDao: PersonalProgramDao,
    private val demoModePersonalProgramDatabase: PersonalProgramDatabase
) : Provider<PersonalProgramDao>, AutoCloseable {

    override fun close() {
        demoDatabase.clearAllTables()
    }

    override fun get(): PersonalProgramDao = when {
        demoSpecification.isEnabled -> demoDao
        else -> missionDao
    }

    open val demoDatabase:PersonalProgramDatabase get() = demoModePersonalProgramDatabase
    open val missionDao:PersonalProgramDao get() = missionModePersonalProgramDao
    open val demoDao:PersonalProgramDao get() = demoModePersonalProgramDao
}
