/*
 * Describes navigation requests as a closed set of values, where each subclass carries the data
 * one kind of move needs, such as NavDirections, an action id, an activity class, an Intent or a
 * dialog class, often with optional Bundle extras. Because the class is sealed, a when over
 * NavEvent can cover every case without an else branch.
 */
package com.dornevia.android.pa.router

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.navigation.NavDirections
import kotlin.reflect.KClass

sealed class NavEvent {
    data class DirectionsNavEvent(val directions: NavDirections, val bundle: Bundle? = null) : NavEvent()
    /**
     * Unlike DirectionsNavEvent, the bundle here is required and not nullable.
     */
    data class RecreateDirectionsNavEvent(val directions: NavDirections, val bundle: Bundle) : NavEvent()
    data class ActionIdNavEvent(@IdRes val actionId: Int, val bundle: Bundle? = null) : NavEvent()
    data class NewActivityNavEvent(val activityClass: KClass<out AppCompatActivity>, val finish: Boolean = true, val extras: Bundle? = null) : NavEvent()
    data class IntentChooserNavEvent(val intent: Intent, @StringRes val titleRes: Int) : NavEvent()
    data class RecreateActivityNavEvent(val activityClass: KClass<out AppCompatActivity>) : NavEvent()
    /**
     * activityClass defaults to null, so a caller may pass only an Intent, and finish defaults to
     * true, as in NewActivityNavEvent.
     */
    data class NewIntentActivityNavEvent(val intent: Intent, val activityClass: KClass<out AppCompatActivity>? = null, val finish: Boolean = true, val extras: Bundle? = null) : NavEvent()
    data class NewActionIntentActivityNavEvent(val intent: Intent, val finish: Boolean = true, val extras: Bundle? = null) : NavEvent()
    data class FinishWithResult(val resultCode: Int, val data: Bundle? = null) : NavEvent()
    data class DisplayDialogNavEvent(val dialogClass: KClass<out AppCompatDialogFragment>, val extras: Bundle? = null) : NavEvent()
    /**
     * Cases with no data are singleton objects, so each has exactly one instance.
     */
    object NavigateUpNavEvent : NavEvent()
    data class PopBackToDestination(@IdRes val destinationId: Int, val inclusive: Boolean = false) : NavEvent()
    object NavigateUpIntentEvent : NavEvent()
    object PopBackNavEvent : NavEvent()
    object PerformBackPressNavEvent : NavEvent()
    object FinishCurrentActivityNavEvent : NavEvent()
    object UnknownNavEvent : NavEvent()
}
