/*
 * Enumerates personal program types; @Keep stops shrinking tools from removing or renaming them.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import androidx.annotation.Keep

@Keep
enum class PersonalProgramType {
    PP_TYPE_SSL,
    PP_TYPE_TS3,
    PP_TYPE_NORMAL,
    PP_TYPE_NONE,
    PP_TYPE_FIX_ME,
    PP_TYPE_ASHA
}
