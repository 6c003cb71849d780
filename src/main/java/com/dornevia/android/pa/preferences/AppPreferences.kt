/*
 * Persists app settings and one-off UI flags as typed properties, each backed by a preference
 * delegate bound to a key from the companion object. Most properties use the store returned by the
 * provider. The onboarding flag, appearance theme and reminder time use the common store passed in
 * instead. Delegates are created in declaration order during construction, so getPreferences() and
 * generateInstallationId() run then. removePreference and hasPreference work only on the
 * provider's store.
 */
package com.dornevia.android.pa.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dornevia.android.pa.consent3.ReminderInterval
import com.dornevia.android.sdk.devicesettings.BooleanPreference
import com.dornevia.android.sdk.devicesettings.IntPreference
import com.dornevia.android.sdk.devicesettings.LongPreference
import com.dornevia.android.sdk.devicesettings.StringPreference
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider
import java.util.UUID

class AppPreferences(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val commonSharedPreferences: SharedPreferences
) {

    /**
     * Calls the provider on each use; each delegate below receives the store it returned while
     * this object was being constructed.
     */
    fun getPreferences(): SharedPreferences = sharedPreferencesProvider.get()

    var ts3HelpShown: Boolean by BooleanPreference(getPreferences(), TS3_HELP_SHOWN)

    var isOnboardingShown: Boolean by BooleanPreference(
        commonSharedPreferences, ONBOARDING_DIALOG_SHOWN
    )

    var isLocationServicesGranted: Boolean by BooleanPreference(
        getPreferences(), LOCATION_SERVICES_ENABLED
    )
    var locationPermissionDenies: Int by IntPreference(
        getPreferences(), LOCATION_PERMISSION_DENIALS
    )

    var hasTermsOfUseAccepted: Boolean by BooleanPreference(
        getPreferences(), TERMS_OF_USE_ACCEPTED
    )

    /**
     * Reads true while the key is absent, unlike the other flags here.
     */
    var ipNeedSaveButtonHelpDialogShown: Boolean by BooleanPreference(
        getPreferences(), IP_NEED_SAVE_BUTTON_HELP_DIALOG_SHOWN, true
    )

    /**
     * These two delegates are the only ones here given commit = true.
     */
    var updateDurationLeft: Long by LongPreference(getPreferences(), UPDATE_DURATION_LEFT, commit = true)
    var updateDurationRight: Long by LongPreference(getPreferences(), UPDATE_DURATION_RIGHT, commit = true)

    /**
     * Reads 30 while no value is stored.
     */
    var tvStreamDelay: Int by IntPreference(getPreferences(), TV_STREAM_DELAY, 30)

    var consentTextVersion: String by StringPreference(
        getPreferences(), CONSENT_TEXT_VERSION
    )
    var privacyPolicyVersion: String by StringPreference(
        getPreferences(), PRIVACY_POLICY_VERSION
    )
    var hcpConsentTextVersion: String by StringPreference(
        getPreferences(), HCP_CONSENT_TEXT_VERSION
    )

    /**
     * The default argument is evaluated at construction, so generateInstallationId() runs every
     * time this class is built, not only when the id is read.
     */
    var installationId: String by StringPreference(
        getPreferences(), INSTALLATION_ID, generateInstallationId()
    )

    var logcatTime: Long by LongPreference(
        getPreferences(), PREF_LOGCAT_TIME, 0L
    )

    var isSslBoardingFinished: Boolean by BooleanPreference(
        getPreferences(), IS_SSL_ONBOARDING_FINISHED
    )

    var lastForegroundLocation: Boolean by BooleanPreference(
        getPreferences(), LOCATION_PERMISSION_FOREGROUND
    )

    var lastBackgroundLocation: Boolean by BooleanPreference(
        getPreferences(), LOCATION_PERMISSION_BACKGROUND
    )

    var appearanceTheme: Int by IntPreference(
        commonSharedPreferences, APPEARANCE_THEME, 1
    )

    var lastFetchedTime: Long by LongPreference(
        getPreferences(), PREF_LAST_FETCHED_TIME
    )

    var appInstalledTime: Long by LongPreference(
        getPreferences(), PREF_APP_INSTALLED
    )

    /**
     * Stored as the enum ordinal, so reordering ReminderInterval entries changes what saved values
     * mean.
     */
    var inAppFeedbackSavedInterval: Int by IntPreference(
        getPreferences(), PREF_IN_APP_FEEDBACK_SAVED_INTERVAL,
        ReminderInterval.REGULAR.ordinal
    )

    /**
     * Lives in the common store, so removePreference and hasPreference cannot see or clear it.
     */
    var reminderTime: String by StringPreference(
        commonSharedPreferences, PREF_REMINDER_TIME, "08.00"
    )

    var isRepairHearingAidsShown: Boolean by BooleanPreference(
        getPreferences(), REPAIR_HEARING_AIDS_DIALOG_SHOWN, false
    )

    var isOpenBluetoothMenuPressed: Boolean by BooleanPreference(
        getPreferences(), SYSTEM_BLUETOOTH_MENU_IS_OPENED, false
    )

    var isSystemSoundsDialogShown: Boolean by BooleanPreference(
        getPreferences(), SYSTEM_SOUNDS_OFF_DIALOG_SHOWN, false
    )

    // Stores a new id on first run; once stored, the delegate reads the saved value instead.
    private fun generateInstallationId(): String {
        // Checks the raw key, so a stored id is never overwritten.
        if (!getPreferences().contains(INSTALLATION_ID)) {
            val id = UUID.randomUUID().toString()
            with(getPreferences().edit()) {
                putString(INSTALLATION_ID, id)
                // commit() writes synchronously, so the id is saved before the delegate is built;
                // its boolean result is ignored.
                commit()
            }
            return id
        }

        // Reached on every construction after the one that stored the id.
        return ""
    }

    /**
     * The KTX edit block applies asynchronously by default. Only the provider's store is touched,
     * so keys in the common store, such as ONBOARDING_DIALOG_SHOWN, stay.
     */
    fun removePreference(key: String) = getPreferences().edit {
        remove(key)
    }

    fun hasPreference(key: String): Boolean = getPreferences().contains(key)

    companion object {
        // These strings are the names already on disk; changing a value orphans saved data, while
        // renaming a constant does not. Some values differ from their constant names, e.g.
        // IS_SSL_ONBOARDING_FINISHED is stored as IP_KEY_ONBOARDING_FINISHED.
        private const val TS3_HELP_SHOWN = "TS3_HELP_SHOWN"
        private const val ONBOARDING_DIALOG_SHOWN = "ONBOARDING_DIALOG_SHOWN"
        private const val LOCATION_SERVICES_ENABLED = "LOCATION_SERVICES_ENABLED"
        private const val TERMS_OF_USE_ACCEPTED = "TERMS_OF_USE_ACCEPTED"
        private const val LOCATION_PERMISSION_DENIALS = "LOCATION_PERMISSION_DENIALS"
        private const val IP_NEED_SAVE_BUTTON_HELP_DIALOG_SHOWN =
            "IP_NEED_SAVE_BUTTON_HELP_DIALOG_SHOWN"
        private const val UPDATE_DURATION_LEFT = "UPDATE_DURATION_LEFT"
        private const val UPDATE_DURATION_RIGHT = "UPDATE_DURATION_RIGHT"
        private const val TV_STREAM_DELAY = "TV_STREAM_DELAY"
        internal const val CONSENT_TEXT_VERSION = "CONSENT_TEXT_VERSION"
        internal const val PRIVACY_POLICY_VERSION = "PRIVACY_POLICY_VERSION"
        internal const val HCP_CONSENT_TEXT_VERSION = "HCP_CONSENT_TEXT_VERSION"
        // INSTALLATION_ID and PREF_LOGCAT_TIME are public, so outside code can pass them to
        // removePreference or hasPreference.
        const val INSTALLATION_ID = "installation_id"
        val PREF_LOGCAT_TIME = "logcat_time"
        private val IS_SSL_ONBOARDING_FINISHED = "IP_KEY_ONBOARDING_FINISHED"
        private val LOCATION_PERMISSION_FOREGROUND = "FOREGROUND_LOCATION_PERMISSION"
        private val LOCATION_PERMISSION_BACKGROUND = "BACKGROUND_LOCATION_PERMISSION"
        internal const val APPEARANCE_THEME = "APPEARANCE_THEME"
        private val PREF_LAST_FETCHED_TIME = "last_fetched_time"
        private val PREF_APP_INSTALLED = "pref_app_installed"
        private val PREF_IN_APP_FEEDBACK_SAVED_INTERVAL = "in_app_feedback_saved_interval"
        private val PREF_REMINDER_TIME = "reminder_time"
        private val REPAIR_HEARING_AIDS_DIALOG_SHOWN = "repair_hearing_aids_dialog_shown"
        private val SYSTEM_BLUETOOTH_MENU_IS_OPENED = "system_bluetooth_menu_is_opened"
        private val SYSTEM_SOUNDS_OFF_DIALOG_SHOWN = "system_sounds_off_dialog_shown"
    }
}
