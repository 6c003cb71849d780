/*
 * Extends Program with a name, a template id, a template string and a smartspeak ProgramKey, all
 * mapped by Gson. key and programType are plain parameters passed on to Program, so the JSON key
 * and type come from Program's fields. No equals or hashCode is defined here or in Program, so
 * instances compare by identity.
 */
package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.analytics.ProgramKey

open class TemplateProgram(
    key: Int,
    programType: String,
    @Expose
    @SerializedName(value = "name")
    private val name: String?,
    @Expose
    @SerializedName(value = "template_id")
    private val templateId: Int,
    @Expose
    @SerializedName(value = "template")
    private val template: String,
    @Expose
    @SerializedName(value = "smartspeak")
    private val smartSpeak: ProgramKey
) : Program(key, programType)
