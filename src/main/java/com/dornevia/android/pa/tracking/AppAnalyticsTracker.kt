package com.dornevia.android.pa.tracking

import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.storage.models.IpTag

/**
 * Each nested class captures its arguments and sends one analytics event when invoked. Errors are
 * kept inside runCatching, so tracking never throws to the caller.
 */
class AppAnalyticsTracker {

    private class NameChangeEventLambda(
        private val tracker: AppAnalyticsTracker,
        private val program: HaDeviceProgram,
        private val fromName: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                val programResource = tracker.programResourcesFactory.loadProgramResource(program)
                val iconId = tracker.resourceResolver.resolveIconId(
                    programResource.programIconResourceIdentifier
                )
                val formattedProgramName = BasicAnalyticsEvent.FACTORY
                    .formatProgramName(tracker.programResourcesFactory, program, programResource)
                tracker.logDirectionalFocusChanged(
                    BasicAnalyticsEvent(
                        name = "personal_program_name_change",
                        properties = mapOf(
                            "from" to fromName,
                            "program_icon" to
                                BasicAnalyticsEvent.FACTORY.formatProgramIcon(iconId),
                            "program" to formattedProgramName
                        )
                    )
                )
            }
        }
    }

    private class ProgramUpdateEventLambda(
        private val program: HaDeviceProgram,
        private val tracker: AppAnalyticsTracker,
        private val device: HaDevice,
        private val personalProgramLoaded: IpTag?,
        private val menuSavingSettings: IpSavedState?,
        private val programDetailsSection: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                // Extended programs are logged under a separate event name with the same
                // properties.
                val type = if (program.isExtendedProgram) {
                    "streaming_personal_program_update"
                } else {
                    "personal_program_update"
                }
                tracker.logDirectionalFocusChanged(
                    BasicAnalyticsEvent(
                        name = type,
                        properties = tracker.buildProgramProperties(
                            device,
                            program,
                            personalProgramLoaded,
                            menuSavingSettings,
                            programDetailsSection
                        )
                    )
                )
            }
        }
    }

    private class ImageChangeEventLambda(
        private val tracker: AppAnalyticsTracker,
        private val program: HaDeviceProgram,
        private val imageSourceAnalytics: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                val programResource = tracker.programResourcesFactory.loadProgramResource(program)
                val formattedProgramName = BasicAnalyticsEvent.FACTORY
                    .formatProgramName(tracker.programResourcesFactory, program, programResource)
                // The event name depends only on whether the program carries a personal program
                // key, not on the image source.
                val type = if (program.hasPersonalProgramKey()) {
                    "personal_program_image_change"
                } else {
                    "non_personal_program_image_change"
                }
                tracker.logDirectionalFocusChanged(
                    BasicAnalyticsEvent(
                        name = type,
                        properties = mapOf(
                            "image_source" to imageSourceAnalytics,
                            "program" to formattedProgramName
                        )
                    )
                )
            }
        }
    }


    private class RlExitScreenEventLambda(
        private val tracker: AppAnalyticsTracker,
        private val program: HaDeviceProgram,
        private val rightLevel: Int,
        private val leftLevel: Int
    ) {
        /**
         * runCatching also captures CancellationException, so cancelling the caller is not
         * rethrown out of this call.
         */
        suspend operator fun invoke() {
            runCatching {
                val programResource = tracker.programResourcesFactory.getOrCreateProgramResource(program, -1)
                tracker.logDirectionalFocusChanged(
                    BasicAnalyticsEvent(
                        name = "rl_exit_screen",
                        properties = mapOf(
                            "program" to BasicAnalyticsEvent.FACTORY.formatProgramName(
                                tracker.programResourcesFactory, program, programResource
                            ),
                            "right_level" to rightLevel.inc().toString(),
                            "left_level" to leftLevel.inc().toString()
                        )
                    )
                )
            }
        }
    }

    private class ProgramSyncLambda(
        private val tracker: AppAnalyticsTracker,
        private val programs: List<HaDeviceProgram>,
        private val device: HaDevice
    ) {
        /**
         * All steps share one runCatching, so a failure in any step skips the launches after it.
         * The count is taken from the full list, duplicates included.
         */
        suspend operator fun invoke() {
            runCatching {
                tracker.logProgramCount(programs.size)
                val personalPrograms = programs.filter { it.hasPersonalProgramKey() }
                // The remaining programs as a set, without the personal ones
                val nonPersonalPrograms = programs.subtract(personalPrograms)
                tracker.launchProgramListRefresh(personalPrograms)
                tracker.launchProgramsUpdate(nonPersonalPrograms)
                tracker.launchDeviceSoundSense(device)
            }
        }
    }

    private class ShowPersonalProgramsLambda(
        private val programs: List<HaDeviceProgram>?,
        private val tracker: AppAnalyticsTracker
    ) {
        suspend operator fun invoke() {
            runCatching {
                tracker.logDirectionalFocusChanged(
                    BasicAnalyticsEvent(
                        name = "show_personal_program",
                        properties = mapOf(
                            "programs" to programs?.joinToString(
                                transform = tracker.programDetails::apply
                            ).orEmpty(),
                        )
                    )
                )
            }
        }
    }

    private class ShowProgramsLambda(
        private val programs: Collection<HaDeviceProgram>?,
        private val tracker: AppAnalyticsTracker
    ) {
        suspend operator fun invoke() {
            runCatching {
                tracker.logDirectionalFocusChanged(
                    BasicAnalyticsEvent(
                        name = "show_programs",
                        properties = mapOf(
                            "programs" to programs?.joinToString(
                                transform = tracker.programDetails::apply
                            ).orEmpty(),
                        )
                    )
                )
            }
        }
    }
}
