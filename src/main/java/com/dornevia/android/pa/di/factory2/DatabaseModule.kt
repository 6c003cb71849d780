/*
 * Builds the two Room databases as singletons and exposes their DAOs, each also a singleton, so
 * all consumers share one DAO object per database. The consent database allows queries on the main
 * thread. When it meets a version change that has no migration, it drops and recreates its tables
 * and loses the stored rows. The feedback database keeps Room's defaults.
 */
package com.dornevia.android.pa.di.factory2

import android.content.Context
import androidx.room.Room
import com.dornevia.android.pa.consent.database.ConsentDatabase
import com.dornevia.android.pa.consent.database.dao.ConsentDao
import com.dornevia.android.pa.consent.database.dao.UserDao
import com.dornevia.android.pa.datacollection.database.dao.EventDao
import com.dornevia.android.pa.inappfeedback.database.InAppFeedbackDatabase
import com.dornevia.android.pa.inappfeedback.database.SurveyDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Singleton
    @Provides
    fun provideConsentDatabase(context: Context): ConsentDatabase = Room.databaseBuilder(context,
            ConsentDatabase::class.java, "consent.db").allowMainThreadQueries().fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideInAppFeedbackDatabase(context: Context): InAppFeedbackDatabase = Room.databaseBuilder(context,
            InAppFeedbackDatabase::class.java, "inappfeedback.db").build()

    @Provides
    @Singleton
    fun provideConsentDao(database: ConsentDatabase): UserDao {
        // UserDao is taken from the consentSettingsDao property, not from consentDao.
        return database.consentSettingsDao
    }

    @Provides
    @Singleton
    fun provideDataCollectionDao(database: ConsentDatabase): EventDao {
        // EventDao for data collection lives in the consent database file, so it shares that
        // file's destructive migration behaviour.
        return database.dataCollectionDao
    }

    @Provides
    @Singleton
    fun provideConsentRecordDao(database: ConsentDatabase): ConsentDao {
        return database.consentDao
    }

    @Provides
    @Singleton
    fun provideFeedbackDao(database: InAppFeedbackDatabase): SurveyDao {
        return database.getFeedbackDao()
    }

}
