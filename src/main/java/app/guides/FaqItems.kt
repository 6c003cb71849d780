/*
 * Builds the FAQ content as one flat list in which each question entry is immediately followed by
 * its answer entry, 31 pairs in all. Every text is fetched by resource name through
 * getStringResource, so the strings come from the context's resources and configuration at call
 * time. Questions carry isQuestion = true and a tracking id, while answers keep the defaults,
 * false and null, so a consumer can tell the two apart and tie each answer to the question before
 * it.
 */
package app.guides

import android.content.Context

/**
 * Stateless singleton: nothing is cached, so each call rereads every string and reflects the
 * locale in effect at that moment.
 */
object FaqItems {

    @JvmStatic
    fun getFaqItems(context: Context): List<FaqItem> {
        // A new mutable list is built on each call and handed back under the read-only List type.
        val items = mutableListOf<FaqItem>()

        // Every question below sets isQuestion and a tracking id together. The tracking id is a
        // separate literal, not derived from the resource name, so renaming one leaves the other
        // as it was.
        items += FaqItem(
                value = getStringResource(context, "faq_why_use_app_question_android"),
                isQuestion = true,
                trackingId = "faq_why_use_app_android"
        )
        // Answer entries pass only value, so isQuestion is false and trackingId is null.
        items += FaqItem(value = getStringResource(context, "faq_why_use_app_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_soundsense_learn_fixme_question"),
                isQuestion = true,
                trackingId = "faq_soundsense_learn_fixme"
        )
        items += FaqItem(value = getStringResource(context, "faq_soundsense_learn_fixme_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_stream_question_android"),
                isQuestion = true,
                trackingId = "faq_stream_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_stream_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_phone_sound_off_question_android"),
                isQuestion = true,
                trackingId = "faq_phone_sound_off_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_phone_sound_off_answer_android"))

        // Tracking ids do not always mirror the resource key: this one drops the _android suffix
        // that both its resource names carry.
        items += FaqItem(
                value = getStringResource(context, "faq_no_stream_question_android"),
                isQuestion = true,
                trackingId = "faq_no_stream"
        )
        items += FaqItem(value = getStringResource(context, "faq_no_stream_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_battery_estimation_question"),
                isQuestion = true,
                trackingId = "faq_battery_estimation"
        )
        items += FaqItem(value = getStringResource(context, "faq_battery_estimation_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_notification_off_question"),
                isQuestion = true,
                trackingId = "faq_notification_off"
        )
        // Question and answer keys need not share a suffix: here only the answer key ends in
        // _android, and the stream_one_ha pair below has the same shape.
        items += FaqItem(value = getStringResource(context, "faq_notification_off_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_connection_stability_question_android"),
                isQuestion = true,
                trackingId = "faq_connection_stability_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_connection_stability_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_firmware_question"),
                isQuestion = true,
                trackingId = "faq_firmware"
        )
        items += FaqItem(value = getStringResource(context, "faq_firmware_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_consent_question"),
                isQuestion = true,
                trackingId = "faq_consent"
        )
        items += FaqItem(value = getStringResource(context, "faq_consent_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_streaming_music_difference_question"),
                isQuestion = true,
                trackingId = "faq_streaming_music_difference")
        items += FaqItem(value = getStringResource(context, "faq_streaming_music_difference_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_stream_one_ha_question"),
                isQuestion = true,
                trackingId = "faq_stream_one_ha"
        )
        items += FaqItem(value = getStringResource(context, "faq_stream_one_ha_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_music_quality_question"),
                isQuestion = true,
                trackingId = "faq_music_quality"
        )
        items += FaqItem(value = getStringResource(context, "faq_music_quality_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_music_program_question"),
                isQuestion = true,
                trackingId = "faq_music_program"
        )
        items += FaqItem(value = getStringResource(context, "faq_music_program_answer"))

        // Here the tracking id, faq_cant_use_dex_android, differs in wording from the faq_dex
        // resource keys.
        items += FaqItem(
                value = getStringResource(context, "faq_dex_question"),
                isQuestion = true,
                trackingId = "faq_cant_use_dex_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_dex_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_dexinterrupt_question"),
                isQuestion = true,
                trackingId = "faq_dex_interrupt"
        )
        items += FaqItem(value = getStringResource(context, "faq_dexinterrupt_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_rc_dex_question"),
                isQuestion = true,
                trackingId = "faq_rc_dex"
        )
        items += FaqItem(value = getStringResource(context, "faq_rc_dex_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_directions_question"),
                isQuestion = true,
                trackingId = "faq_all_directions_directional_focus"
        )
        items += FaqItem(value = getStringResource(context, "faq_directions_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_photos_question"),
                isQuestion = true,
                trackingId = "faq_photos_permission_android")
        items += FaqItem(value = getStringResource(context, "faq_photos_answer_android"))

        // The keys and tracking id here are spelled permisson; lookup by name matches exactly, so
        // they must stay spelled as in the resource file.
        items += FaqItem(
                value = getStringResource(context, "faq_camera_permisson_question_android"),
                isQuestion = true,
                trackingId = "faq_camera_permisson_android")
        items += FaqItem(value = getStringResource(context, "faq_camera_permisson_answer_android"))

        // Same pattern: the faq_findmyha keys map to a differently worded tracking id.
        items += FaqItem(
                value = getStringResource(context, "faq_findmyha_question"),
                isQuestion = true,
                trackingId = "faq_cant_use_find_my_ha_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_findmyha_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_addlocation_question"),
                isQuestion = true,
                trackingId = "faq_cant_add_location_android")
        items += FaqItem(value = getStringResource(context, "faq_addlocation_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_location_permission_question"),
                isQuestion = true,
                trackingId = "faq_location_permission"
        )
        items += FaqItem(value = getStringResource(context, "faq_location_permission_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_delete_personal_program_question"),
                isQuestion = true,
                trackingId = "faq_delete_personal_program"
        )
        items += FaqItem(value = getStringResource(context, "faq_delete_personal_program_answer"))

        // The tracking id takes the _android suffix that the answer key has, although the question
        // key has none.
        items += FaqItem(
                value = getStringResource(context, "faq_amount_pp_question"),
                isQuestion = true,
                trackingId = "faq_amount_pp_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_amount_pp_answer_android"))

        items += FaqItem(
                value = getStringResource(context, "faq_cant_find_pp_question"),
                isQuestion = true,
                trackingId = "faq_cant_find_pp"
        )
        items += FaqItem(value = getStringResource(context, "faq_cant_find_pp_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_unmatch_question_android"),
                isQuestion = true,
                trackingId = "faq_unmatch_phone_and_ha_android"
        )
        items += FaqItem(value = getStringResource(context, "faq_unmatch_answer_android"))

        // The four tvplay pairs close the list and follow the same question-then-answer layout.
        items += FaqItem(
                value = getStringResource(context, "faq_tvplay_pairing_question"),
                isQuestion = true,
                trackingId = "faq_tvplay_pairing"
        )
        items += FaqItem(value = getStringResource(context, "faq_tvplay_pairing_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_tvplay_start_stream_question"),
                isQuestion = true,
                trackingId = "faq_tvplay_start_stream"
        )
        items += FaqItem(value = getStringResource(context, "faq_tvplay_start_stream_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_tvplay_remove_pairing_question"),
                isQuestion = true,
                trackingId = "faq_tvplay_remove_pairing"
        )
        items += FaqItem(value = getStringResource(context, "faq_tvplay_remove_pairing_answer"))

        items += FaqItem(
                value = getStringResource(context, "faq_tvplay_no_sound_question"),
                isQuestion = true,
                trackingId = "faq_tvplay_no_sound"
        )
        items += FaqItem(value = getStringResource(context, "faq_tvplay_no_sound_answer"))

        // Entries come back in insertion order. Adding a pair means appending the question first
        // and then its answer, which keeps the alternation intact.
        return items
    }

    /**
     * Resolves a string resource by name rather than by generated R id, so a wrong or removed name
     * is not caught at compile time.
     */
    private fun getStringResource(context: Context, resourceName: String): String {
        // getIdentifier returns 0 when no string of that name exists in the app's package, and
        // getString(0) then throws Resources.NotFoundException. One bad key therefore makes the
        // whole getFaqItems call fail.
        return context.getString(context.resources.getIdentifier(resourceName, "string", context.packageName))
    }
}
