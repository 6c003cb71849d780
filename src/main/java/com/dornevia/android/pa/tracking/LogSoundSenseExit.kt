/*
 * Reports leaving sound sense with the panel step count, progress value and exit text, plus the
 * tag's resolved environment and action names.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.storage.models.IpTag

suspend fun AppAnalyticsTracker.logSoundSenseExit(
    ipTag: IpTag,
    ssPanelSteps: Int,
    progressValue: Int,
    sslExiting: String
) {
    runCatching {
        val environment = resolveEnvironmentName(ipTag.environmentKey)
        // Nothing is tracked when the environment name resolves to null or empty, so tags without
        // a known environment produce no event.
        if (!environment.isNullOrEmpty()) {
            val action = resolveActionNames(ipTag.actionKeys)
            val properties = HashMap<String, String>().apply {
                put("sound_sense_steps", ssPanelSteps.toString())
                put("sound_sense_progress", progressValue.toString())
                put("ssl_exiting ", sslExiting)
                // removeSurrounding strips "#" only when it is both first and last, so "#home#"
                // becomes "home" while "#home" stays unchanged.
                put("tagging_environment", environment.removeSurrounding("#"))
                put("tagging_action", action.removeSurrounding("#"))
            }
            track(BasicAnalyticsEvent("sound_sense_exit", properties = properties))
        }
    }
}
