/*
 * Lets the user switch a daily reminder on or off and pick its time. The time is kept in app
 * preferences as "HH.mm", and a daily WorkManager job is kept in step with it. One Calendar field
 * holds the chosen hour and minute: restoreTime loads it, formatTime shows it, and
 * calculateInitialDelay measures the wait until it. Turning the switch on or picking a time
 * schedules ReminderWorker every 24 hours from that moment, and turning it off cancels the work by
 * tag.
 */
package com.dornevia.android.pa.ui.fcg.notifications

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.dornevia.android.pa.databinding.FcgNotificationsBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.formatCalendar
import com.dornevia.android.pa.util.isWorkScheduled
import com.dornevia.android.pa.util.secondsUntil
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.pa.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The tag is what cancelAllWorkByTag clears, while enqueueUniquePeriodicWork replaces by the
 * unique name below.
 */
private const val REMINDER_WORKER_TAG = "REMINDER_WORKER_TAG"
private const val REMINDER_WORKER = "REMINDER_WORKER"

class NotificationsFragment : BaseFragment() {

    @Inject
    lateinit var workManager: WorkManager

    private val viewModel by viewModels<NotificationsViewModel> { viewModelFactory }
    private var binding: FcgNotificationsBinding by viewBindingDelegate()

    /**
     * Holds the chosen reminder time shared by all methods; the date and seconds come from when
     * the fragment was created, and the code only ever sets the hour and minute.
     */
    private val calendar = Calendar.getInstance()

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    /**
     * Follows the device's 24-hour setting, so 14:30 shows as "14:30" or, in English, as "02:30
     * PM".
     */
    private fun getTimePattern() = if (DateFormat.is24HourFormat(requireContext())) "HH:mm" else "hh:mm a"
    private fun formatTime(): String {
        val sDateFormat = SimpleDateFormat(getTimePattern(), Locale.getDefault())
        return sDateFormat.format(calendar.time)
    }

    private fun restoreTime() {
        val restored = appSharedPreferences.reminderTime
        // Stored as AppPreferences keeps it: 24-hour, a dot between hours and minutes ("08.00").
        val params = restored.split(*charArrayOf('.'))
        calendar.set(Calendar.HOUR_OF_DAY, params[0].toInt())
        calendar.set(Calendar.MINUTE, params[1].toInt())
    }

    private fun setupSwitch() {
        val isScheduled = isWorkScheduled(workManager)
        val listItem = binding.listItem

        // restoreTime cannot parse an empty value, so the stored time is only applied when one
        // exists.
        if (appSharedPreferences.reminderTime.isNotEmpty()) {
            restoreTime()
            listItem.timePickerText = formatTime()
        }

        // The label and switch show whether reminder work is already queued, not whether a time is
        // stored.
        listItem.setTimePickerLabelEnabled(isScheduled)
        listItem.setSwitchChecked(isScheduled)
        listItem.setSwitchCallbacks({ enableNotifications() }, { disableNotifications() })

    }

    private fun showTimePicker() {
        binding.listItem.setOnTimePickListener(
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)

                val formattedTime = formatTime()

                with(binding.listItem) {
                    timePickerText = formattedTime
                    setTimePickerLabelEnabled(true)
                    setSwitchChecked(true)
                }

                viewModel.saveReminderTime(formatCalendar(calendar))
                // Must be written before scheduleReminderWork, which reads this value back through
                // restoreTime; for example, hour 7 and minute 5 become "07.05".
                appSharedPreferences.reminderTime = String.format(Locale.ROOT, "%02d.%02d", hourOfDay, minute)
                scheduleReminderWork()
            },
            parentFragmentManager
        )
    }

    private fun enableNotifications() {
        viewModel.saveReminderTime(formatCalendar(calendar))
        binding.listItem.setTimePickerLabelEnabled(true)
        // Clears earlier work carrying the tag before the new request is enqueued.
        workManager.cancelAllWorkByTag(REMINDER_WORKER_TAG)
        scheduleReminderWork()
    }

    private fun disableNotifications() {
        binding.listItem.setTimePickerLabelEnabled(false)
        workManager.cancelAllWorkByTag(REMINDER_WORKER_TAG)
    }

    private fun scheduleReminderWork() {
        // Reloads the hour and minute from preferences so the delay is measured to the stored
        // time.
        restoreTime()
        workManager.pruneWork()
        // For example, if secondsUntil gives -3600 (the time passed an hour ago), the first run
        // waits 86400 - 3600 = 82800 seconds, and later runs repeat every 24 hours.
        val request =
            PeriodicWorkRequestBuilder<ReminderWorker>(24, TimeUnit.HOURS)
                .setInitialDelay(calculateInitialDelay(), TimeUnit.SECONDS)
                .addTag(REMINDER_WORKER_TAG).build()

        // REPLACE swaps any work already queued under this name for the new request.
        workManager.enqueueUniquePeriodicWork(
            REMINDER_WORKER, ExistingPeriodicWorkPolicy.REPLACE, request
        )
    }

    // A time that has already passed today is moved to the next day.
    private fun calculateInitialDelay() =
        if (secondsUntil(calendar.timeInMillis) < 0) TimeUnit.SECONDS.convert(
            1,
            TimeUnit.DAYS
        ) + secondsUntil(calendar.timeInMillis)
        else secondsUntil(calendar.timeInMillis)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FcgNotificationsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarViewWithResId(
            binding.toolbar, R.string.notifications_general, upNavIconEnabled = true
        )
        // Registers the time-pick listener first; setupSwitch then sets the starting label and
        // switch state.
        showTimePicker()
        setupSwitch()
    }

    override fun setupViewModels() {
        observeViewModel(viewModel)
    }

}
