/*
 * Backs a developer options screen by exposing LiveData and single-shot events for the screen to
 * observe, plus setters that write debug switches into preferences, the mock data supplier, the
 * analytics tracker and the feedback interval manager. Each log export follows the same path: a
 * method builds text from logcat, a stored log file, the analytics tracker or the program
 * databases, wraps it in a LogReport with a file name and title, and posts it to logContent. Three
 * methods annotated for ON_CREATE seed the screen's state, so they run only once the ViewModel is
 * added as a lifecycle observer. Connection status arrives through the observed
 * connectionFlowState property, which refreshes battery data once the devices are connected and
 * initialized.
 */
package com.dornevia.android.pa.ui.devoptions

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent3.ReminderInterval
import com.dornevia.android.pa.consent3.SurveyIntervalManager
import com.dornevia.android.pa.devcommand.DemoCommandFactory
import com.dornevia.android.pa.fixme.FixMeMockDataSupplier
import com.dornevia.android.pa.inappfeedback.database.InAppFeedbackDatabase
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.settings.LogReport
import com.dornevia.android.pa.tracking.LocalStorageAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.readLogcatSince
import com.dornevia.android.sdk.BuildConfig
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.HearingAidManager
import com.dornevia.android.sdk.devicesettings.EmulatorDetector
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.pafirmwareupdate.DefaultFirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.timeout.FirmwareDataWriter
import com.dornevia.pa.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.io.readText
import kotlin.properties.Delegates
import kotlin.text.Charsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DevOptionsViewModel(
        dorneviaSdkInteractor: DorneviaSdkInteractor,
        coroutineProvider: CoroutineScopeOwner,
        private val appSharedPreferences: AppPreferences,
        private val router: HomeRouter,
        val fixMeMockDataSupplier: FixMeMockDataSupplier,
        private val personalProgramDaoProvider: PersonalProgramDaoProvider,
        private val programPreferenceDaoProvider: ProgramPreferencesDaoProvider,
        private val ipDataDaoProvider: IpDataDaoProvider,
        private val inAppFeedbackDatabase: InAppFeedbackDatabase,
        private val inAppFeedbackTimeInterval: SurveyIntervalManager,
        devActionBroadcasterFactory: DemoCommandFactory,
        private val demoSpecification: Toggle,
        private val sessionPreferences: ConsentSettings,
        private val localStorageAnalyticsTracker: LocalStorageAnalyticsTracker,
        private val resourceResolver: ResourceResolver,
        ) : BaseViewModel(
        coroutineProvider,
        dorneviaSdkInteractor
) {

    companion object {
        /**
         * kk is the 1–24 hour field, so midnight is printed as 24 rather than 00.
         */
        private const val TIME_FORMAT_24H = "kk:mm:ss.SSS"
        private const val DATE_FORMAT =  "MM-dd $TIME_FORMAT_24H"
        private const val USA = "US"
        private const val NO_ID = "Empty User Id "
        /**
         * Navigation destination id emitted through integerEvents when leaving for home.
         */
        private const val HOME_ROUTER = R.id.home_navigation

        private const val DEV_ACTION_BUNDLE = "dev_test"
        private const val TV_STREAM_MIN_VALUE = 1
        private const val TV_STREAM_MAX_VALUE = 10
    }

    /**
     * Holds the bundle key with its minimum and maximum, set to ("dev_test", 1, 10) on ON_CREATE.
     */
    val tripleValues = MutableLiveData<Triple<String, Int, Int>>()

    private val coroutineScope = coroutineProvider.scope
    private val devActionBroadcaster = devActionBroadcasterFactory.createCommand()
    private val personalProgramDao = personalProgramDaoProvider.get()
    private val programPreferenceDao = programPreferenceDaoProvider.get()
    private val ipDataDao = ipDataDaoProvider.get()

    /**
     * The callback runs after every assignment, even when the new status equals the old one. The
     * starting value is read from the interactor when the ViewModel is built.
     */
    override var connectionFlowState: ConnectionStatus by Delegates.observable(
            interactor.connectionFlowState
    ) {
        _, _, newValue ->
        onConnectionStateChanged(newValue)
    }

    private val logContent = SingleLiveEvent<LogReport>()
    private val reconnectRequest = SingleLiveEvent<Boolean>()
    private val ashaStreamStarted = SingleLiveEvent<Boolean>()
    private val ashaButtonVisible = MutableLiveData<Boolean>()
    private val analyticsLogText = SingleLiveEvent<String>()
    /**
     * Passed to readLogcatSince together with the stored start time, using the "MM-dd
     * kk:mm:ss.SSS" pattern in a US locale.
     */
    private val explicitSimpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale(Locale.US.language, USA))

    val leftBatteryFlow = dorneviaSdkInteractor.leftBatteryFlow
    val rightBatteryFlow = dorneviaSdkInteractor.rightBatteryFlow

    private fun buildFirmwareLog(): String {
        // The five simple class names are handed to readLogcatSince as the set of log sources to
        // collect.
        val classesPath = with(appSharedPreferences) {
            listOf(
                DefaultFirmwareUpdateManager::class.java.simpleName,
                FirmwareUpdateViewModel::class.java.simpleName,
                FirmwareDataWriter::class.java.simpleName,
                HearingAidManager::class.java.simpleName,
                BluetoothGatt::class.java.simpleName
            )
        }
        // A value of 0L is what resetSessionTimeout stores here.
        val targetTimeStart = appSharedPreferences.logcatTime
        return readLogcatSince(targetTimeStart, classesPath, explicitSimpleDateFormat)
    }

    private fun buildProgramPreferenceDump(): String {
        // Program keys and types are looked up only among right-side programs. When no program
        // matches a preference's derivedKey, the template prints "null" for that field.
        val rightSide = personalProgramDao.getProgramsForSide(Side.RIGHT)
        val allPreferences = programPreferenceDao.all
        val allSslData = ipDataDao.all
        // Numbering starts at 0 and is incremented after each entry
        var entry = 0
        // Entries are separated by a blank line, and an empty preference table yields an empty
        // string. For example, two preferences produce "0. ProgramKey: …" and "1. ProgramKey: …".
        return allPreferences.joinToString(separator = "\n\n") {
            var text = "$entry. ProgramKey: ${rightSide.find { item ->
                item.derivedKey == it.derivedKey
            }?.programKey}, " +
            "PPType: ${rightSide.find { item ->
                item.derivedKey == it.derivedKey
            }?.personalProgramType?.name}"

            // A matching SSL record is appended after the preference. The run branch is reached
            // only when find returns null, because the let block's assignment yields Unit, which
            // is non-null.
            allSslData.find { item ->
                item.derivedKey == it.derivedKey
            }?.let { sslData ->
                text = "$text, $it, SSL data: $sslData"
            } ?: run {
                text = "$text, $it"
            }
            entry++
            text
        }
    }

    /**
     * With no devices known, the fixed placeholder is shown instead of the interactor's user id.
     */
    fun getUserIdText(): String = if (interactor.devices.isEmpty()) NO_ID else interactor.userId.id

    fun clearDatabase() {
        // Clearing tables is a blocking database call, so it is launched on the IO context.
        viewModelScope.launch(coroutineProvider.ioContext) {
            inAppFeedbackDatabase.clearAllTables()
        }
    }

    fun resetSessionTimeout() {
        appSharedPreferences.logcatTime = 0L
    }

    fun emitAnalyticsLog() {
        viewModelScope.launch {
            // writeToFile returns the name used for the report, while the report body is the
            // tracker's JSON.
            val fileName = localStorageAnalyticsTracker.writeToFile()
            val title = "Analytics Log"
            val logReport = LogReport(localStorageAnalyticsTracker.toJson(), fileName, title)
            logContent.postValue(logReport)
        }
    }

    fun getAnalyticsLogText(): SingleLiveEvent<String> {
        return analyticsLogText
    }

    fun emitFirmwareLog() {
        // Unlike the Timber export, this reads logcat on the caller's thread. postValue then
        // delivers the report to observers on the main thread.
        val content = buildFirmwareLog()
        val fileName = "logcat.txt"
        val title = "Firmware Updater Log"
        val logReport = LogReport(content, fileName, title)
        logContent.postValue(logReport)
    }

    fun emitTimberLogs() {
        viewModelScope.launch(coroutineProvider.ioContext) {
            val fileName = "timberLogs.txt"
            val title = "Timber logs for debugging"
            val rawLogFile = File(resourceResolver.getStoredFilePath(R.string.fileLog_txt))
            // Reads the whole file into memory. A missing or unreadable file is skipped, and no
            // report is posted.
            val content = try {
                rawLogFile.readText(Charsets.UTF_8)
            } catch (e: IOException) {
                // Leaving the coroutine here means an IOException produces no LogReport at all.
                return@launch
            }
            val logReport = LogReport(content, fileName, title)
            logContent.postValue(logReport)
        }

    }

    fun emitProgramPreferenceData() {
        val fileName = "programPreferenceData.txt"
        val title = "Program preference data from db"
        // The three DAO reads inside the dump run on the calling thread.
        val content = buildProgramPreferenceDump()
        val logReport = LogReport(content, fileName, title)
        logContent.postValue(logReport)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkIfAshaStreamStarted() {
        val value : Boolean = interactor.isSyncEnabled()
        ashaStreamStarted.postValue(value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setTwoParametersStringValue() {
        // setValue must be called on the main thread, which holds for lifecycle callbacks.
        tripleValues.value =
            Triple(DEV_ACTION_BUNDLE, TV_STREAM_MIN_VALUE, TV_STREAM_MAX_VALUE)
    }

    fun getReconnectRequest() = reconnectRequest
    fun getAshaStreamStarted() = ashaStreamStarted

    fun emitAnalyticsLogText() {
        analyticsLogText.postValue(localStorageAnalyticsTracker.toJson())
    }

    fun isAnalyticsTrackingEnabled(): Boolean{
        return localStorageAnalyticsTracker.isLocalStorageAnalyticsTrackerEnabled
    }

    fun emitReconnectRequest() {
        reconnectRequest.postValue(true)
    }

    fun getInAppFeedbackInterval(): ReminderInterval {
        return inAppFeedbackTimeInterval.getInterval()
    }

    fun disconnectAndNavigateHome() {
        // Without a command broadcaster, the method does nothing: no stream toggle and no
        // navigation.
        devActionBroadcaster ?: return
        // The target state is captured now, as the opposite of the current sync state, so that a
        // later change to it does not alter what gets sent.
        val shouldStartAshaStream = !interactor.isSyncEnabled()
        coroutineScope.launch(coroutineProvider.mainImmediateContext) {
            // Sending is deferred by one second. Navigation below runs right away, so the command
            // arrives after the screen has already moved home.
            delay(1000L)
            devActionBroadcaster.sendAshaStreaming(shouldStartAshaStream)
        }
        router.navigateBack()
        integerEvents.setValue(HOME_ROUTER)
    }

    fun getAshaButtonVisible() = ashaButtonVisible
    fun getLogContent() = logContent

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun refreshAshaButtonVisibility() {
        // The notifications flag is read here as a switch for hiding the ASHA button.
        val hideAsha = sessionPreferences.getNotificationsEnabled()

        // The button is shown only when demo mode, an emulator or emulated BLE is active and the
        // hide flag is off. Nothing here sets it back to false.
        if ((demoSpecification.isEnabled() || EmulatorDetector.isEmulator() || BuildConfig.EMULATED_BLE)
            && !hideAsha
            ) {
            ashaButtonVisible.value = true
        }
        // Clearing the flag after reading it means a later ON_CREATE sees false and, when one of
        // the three conditions holds, shows the button.
        sessionPreferences.setNotificationsEnabled(false)
    }

    override fun provide() = router

    private fun onConnectionStateChanged(connectionStateChange: ConnectionStatus) {
        // Any other status is ignored, so battery data refreshes only on reaching
        // CONNECTED_AND_INITIALIZED.
        if(connectionStateChange == ConnectionStatus.CONNECTED_AND_INITIALIZED){
            refreshBatteryData()
        }
    }

    fun shareViaEmail(path: Uri, subject: String) {
        // Builds an ACTION_SEND intent carrying the subject and an attachment URI. The router
        // presents it through a chooser, so the user picks the sending app.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "vnd.android.cursor.dir/email"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_STREAM, path)
        router.navigateToChooserIntent(emailIntent)
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        localStorageAnalyticsTracker.setLocalStorageAnalyticsTrackerEnabled(enabled)
    }

    fun setMockDataEnabled(enabled: Boolean) {
        fixMeMockDataSupplier.enabled = enabled
    }

    fun setSessionTimeout(value: Int) {
        // Stores the value as tvStreamDelay, then closes the screen.
        appSharedPreferences.tvStreamDelay = value
        router.navigateBack()
    }

    fun setMockDataRange(minVal: Int, maxVal: Int) {
        // Stored as a (min, max) pair with no ordering check between the two values.
        fixMeMockDataSupplier.range = Pair(minVal, maxVal)
    }

    fun setFeedbackInterval(newValue: Int, listenerEnabled: Boolean) {
        // Calls made while the listener is disabled are dropped, so setting the radio group
        // programmatically does not overwrite the stored interval.
        if (!listenerEnabled) return
        inAppFeedbackTimeInterval.setInterval(
                when(newValue) {
                    R.id.noInterval -> ReminderInterval.NO_INTERVAL
                    R.id.oneDayInterval -> ReminderInterval.ONE_DAY
                    else -> ReminderInterval.REGULAR
                })
    }

}
