package com.dornevia.android.pa.events

import com.dornevia.android.pa.DorneviaApp
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.consent.api.ConsentApi
import com.dornevia.android.pa.consent.database.ConsentDatabase
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.di.factory2.FeatureFlags
import com.dornevia.android.pa.di.factory2.UiModule
import com.dornevia.android.pa.event.model.ProgramEventFactory as PersonalEventFactory
import com.dornevia.android.pa.events.handler.NoOpEventHandler
import com.dornevia.android.pa.observable.DorneviaSdkInteractorFactory
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.program.tasks.UsedProgramTask
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.program2.ResourceCacheProvider
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.i.TrackerHub
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.pa.util.CoroutineProviderImpl
import com.dornevia.android.pa.util.NullableBodyConverterFactory
import com.dornevia.android.pa.util.locale.LocaleTagFunction
import com.dornevia.android.sdk.connection.ConnectionEventMapper
import com.dornevia.android.sdk.connection.ConnectionFlowStateMapper
import com.dornevia.android.sdk.connection.ConnectionStateMapper
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The real-life data job on the emulated pair, wired as the app graph wires it (with the uploads
 * going to a local server): a used-program event recorded by UsedProgramTask is uploaded by
 * DataSharingTask next to the program list of the previous run.
 */
@RunWith(RobolectricTestRunner::class)
class DataSharingTaskTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val sdk = app.applicationComponent!!
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun runUntil(what: String, done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        error("timed out waiting for $what")
    }

    @Test
    fun uploadsTheRecordedProgramEventWithTheProgramListAndStartsANewList() {
        sdk.sdk.activeDeviceService.restart()
        runUntil("the emulated pair") { sdk.sdk.activeDeviceService.programs.isNotEmpty() }

        val scopes = CoroutineProviderImpl()
        val interactor = DorneviaSdkInteractorFactory.newInstance(sdk.sdk, scopes,
            ConnectionEventMapper(ConnectionStateMapper(app), ConnectionFlowStateMapper(app)))
        val prefs = AppPreferences(sdk.dataStore, PreferenceManager.getDefaultSharedPreferences(app))
        val db = Room.inMemoryDatabaseBuilder(app, ConsentDatabase::class.java).allowMainThreadQueries().build()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(NullableBodyConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(UiModule.gson)).build()
        val flags = FeatureFlags()
        val resolver = AndroidResourceProvider(app)
        val consent = ConsentManagerImpl(interactor,
            ConsentValidator(interactor, db.consentSettingsDao, db.consentDao, false, false), prefs, db.consentDao,
            db.consentSettingsDao, api.create(ConsentApi::class.java), LocaleTagFunction(), Locale.US, resolver,
            flags.createHcpFdsTarget(app.resources), flags.createResearchFdsTarget(app.resources))
        val programResources = ProgramResourceFactory(app, sdk.sdk, scopes, ResourceCacheProvider(sdk.sdk),
            ProgramPreferencesDaoProvider(sdk.sdk, { sdk.programPreferencesDatabase }, { sdk.secondaryProgramPreferencesDatabase }))
        val programData = ProgramDataInteractor(sdk.sdk, DemoMapCache(sdk.demoModeSpecification),
            ProgramPreferencesDaoProvider(sdk.sdk, { sdk.programPreferencesDatabase }, { sdk.secondaryProgramPreferencesDatabase }),
            IpDataDaoProvider(sdk.sdk, { sdk.ipDataDatabase }, { sdk.preferencesIpDatabase }))
        val events = ProgramEventFactory(programData, interactor, programResources, prefs, resolver)
        val uploader = TrackingUploader(interactor, consent, prefs, scopes, events,
            PersonalEventFactory(programData, interactor, programResources), db.dataCollectionDao, db.consentSettingsDao,
            NoOpEventHandler(), api.create(DataCollectionApi::class.java), true,
            flags.createHcpDatasharingTarget(app.resources), flags.createResearchDatasharingTarget(app.resources))
        val task = DataSharingTask(interactor, prefs, uploader, consent, EventParser(UiModule.gson), scopes,
            AppAnalyticsTracker(scopes, SoundMixerCalculatorPool(), programResources, resolver, TrackerHub()),
            flags.createHcpDatasharingTarget(app.resources), flags.createResearchDatasharingTarget(app.resources))
        val stored = { db.dataCollectionDao.getAllEvents().map { it.eventType } }

        // Nothing recorded yet: nothing is sent, and the program list is kept for the next run.
        task.run()
        runUntil("the first program list") { stored() == listOf("initial") }
        val used = interactor.programList.first()
        UsedProgramTask(consent, uploader, events).apply { programInfo = used }.run()
        runUntil("the used-program event") { stored() == listOf("initial", "used_program") }

        server.enqueue(MockResponse().setBody("""{"sasUri":"${server.url("/blob/1")}"}"""))
        server.enqueue(MockResponse().setResponseCode(201))
        task.run()
        val sas = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/datacollection/v1/api/GetSasUriForFileUpload", sas.path)
        // No consent given: neither the client id nor the service goes out.
        assertFalse(sas.body.readUtf8().contains("clientId"))
        val blob = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("PUT /blob/1", "${blob.method} ${blob.path}")
        val payload = JsonParser.parseString(blob.body.readUtf8()).asJsonObject
        assertEquals("""[{"Name":"anonymous.json"}]""", payload["uploadRequest"].asJsonObject["Files"].toString())
        val anonymous = payload["file_anonymous.json"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("initial", "used_program"), anonymous.map { it["event_type"].asString })
        val listed = anonymous[0]["programs"].asJsonArray.map { it.asJsonObject["key"].asInt }
        assertTrue(listed.containsAll(interactor.programList.map { it.programKey }))
        assertEquals(used.programKey, anonymous[1]["program"].asJsonObject["key"].asInt)
        assertFalse(payload.has("file_personal.json"))
        // The sent events are gone; a new program list waits for the next run.
        runUntil("the events flushed") { stored() == listOf("initial") }
    }
}
