package com.dornevia.ui.catalog.resources

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Id of the resource [name] of [type] in the app's package; 0 if none. */
fun getIdentifierForType(context: Context, name: String, type: String): Int =
    context.resources.getIdentifier(name, type, context.packageName)

/** The string resource named [identifier]; NotFoundException if there is none. */
fun getStringByIdentifier(context: Context, identifier: String): String =
    context.getString(getIdentifierForType(context, identifier, "string"))

/** The string [resId] as [locale] has it, whatever the device's language. */
fun getStringForLocale(context: Context, locale: Locale, resId: Int): String {
    val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
    return context.createConfigurationContext(configuration).getString(resId)
}
