package com.dornevia.android.pa

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.ble.emulated.EmulatedBluetoothDevice
import com.dornevia.android.sdk.ble.emulator.GattServerBase
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.graph.SilentHearingAid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.WeakHashMap

// Drives the app's screens under Robolectric, for the tests that walk them.

/** Lets the screens and the emulated hearing aids (main-thread timers, background work) go on. */
fun runFor(seconds: Int, until: () -> Boolean = { false }) {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
        if (until()) return
    }
}

/**
 * Lets the app go on for up to [seconds] with the main looper's clock stepped with the wall clock: the SDK's updater,
 * the scan and the emulated aids wait on real time, the app's and the SDK's main-thread timers on the looper's.
 */
fun inStep(seconds: Int, until: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + seconds * 1000L
    var last = System.currentTimeMillis()
    while (System.currentTimeMillis() < end && !until()) {
        Thread.sleep(20)
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
    }
}

private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

/**
 * On the connection screen frames come only as the looper's clock moves, as on a phone: its looping dots would
 * otherwise keep the main looper's idle from ever ending.
 */
private fun framesFor(cls: Class<*>) = ShadowChoreographer.setPaused(cls == ConnectionActivity::class.java)

/** Starts [cls] with [intent] through its whole start (create, start, resume), as Android does, and draws its first frame. */
fun <T : Activity> start(cls: Class<T>, intent: Intent?): T {
    framesFor(cls)
    return Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()) }
}

/**
 * The activity [from] asked for, started as Android would, after waiting up to [seconds]: [from] is paused, the
 * next one created, started and resumed, then [from] stopped, and destroyed when it finished or the task was cleared.
 */
fun next(from: Activity, seconds: Int = 10): Activity {
    var intent: Intent? = null
    runFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    val started = intent ?: throw AssertionError("no activity started from ${from.javaClass.simpleName}")
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(started.component!!.className) as Class<out Activity>
    val previous = controllers[from]
    // A single-top activity in front takes the intent itself (paused, handed the intent, resumed).
    if (cls == from.javaClass && from.packageManager.getActivityInfo(started.component!!, 0).launchMode ==
        android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
        previous!!.pause().newIntent(started).resume()
        return from
    }
    previous?.pause()
    val activity = start(cls, started)
    previous?.stop()
    if (from.isFinishing || started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) previous?.destroy()
    return activity
}

/** [from] has finished: [to], under it, comes back (restarted) and takes its result, then [from] is stopped and destroyed. */
fun back(from: Activity, to: Activity) {
    controllers[from]?.pause()
    framesFor(to.javaClass)
    controllers[to]?.restart()
    shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    controllers[to]?.resume()
    controllers[from]?.stop()?.destroy()
}

/** The phone is turned while [from] is in front: Android recreates it for the new orientation; the new one is returned. */
fun turn(from: Activity): Activity {
    val controller = controllers.remove(from)!!
    val turned = android.content.res.Configuration(from.resources.configuration).apply {
        orientation = if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
            android.content.res.Configuration.ORIENTATION_PORTRAIT else android.content.res.Configuration.ORIENTATION_LANDSCAPE
    }
    return controller.configurationChange(turned).visible().get().also { controllers[it] = controller }
}

fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The SDK's graph the app built. */
val DorneviaApp.sdkGraph: DorneviaSdkBuilderComponent
    get() = SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent").apply { isAccessible = true }
        .get(this) as DorneviaSdkBuilderComponent

/** The emulated hearing aids themselves: the emulator's devices in the SDK's graph. */
val DorneviaApp.emulatedAids: Collection<HaDevice>
    get() = sdkGraph.demoMode.devices

/** The emulated aids' gatt servers the emulated adapter links, by address. */
@Suppress("UNCHECKED_CAST")
val emulatedGatts: Map<String, GattServerBase>
    get() = BleManager.getInstance().getAdapter().let {
        it.javaClass.getDeclaredField("gattsByAddress").apply { isAccessible = true }.get(it) as Map<String, GattServerBase>
    }

/** The title a [TextSwitcher] shows: its child that is shown. */
fun shownText(switcher: TextSwitcher): String =
    (0 until switcher.childCount).map { switcher.getChildAt(it) as TextView }.single { it.isShown }.text.toString()

/** The app from its launcher for a returning user (terms accepted, onboarding seen), Bluetooth on. */
fun DorneviaApp.startAsReturningUser(locationGranted: Boolean = false): Activity {
    @Suppress("DEPRECATION")
    AppPreferences(applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(this)).apply {
        hasTermsOfUseAccepted = true
        isOnboardingShown = true
        if (locationGranted) isLocationServicesGranted = true
    }
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    return start(SplashActivity::class.java, packageManager.getLaunchIntentForPackage(packageName))
}

/** A returning user's Home, on the emulated pair. */
fun DorneviaApp.homeOnEmulatedPair(locationGranted: Boolean = false): FragmentActivity {
    val home = next(next(startAsReturningUser(locationGranted)), 30)
    assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
    runFor(3)
    return home as FragmentActivity
}

/** The activity's fragments, nested ones included. */
fun FragmentActivity.allFragments(): List<Fragment> {
    fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
    return supportFragmentManager.fragments.flatMap(::all)
}

/** The shown text view reading [text] under [view]. */
fun findByText(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByText(view.getChildAt(it), text) }
    else -> null
}

/** The shown view under [view] whose content description reads [text] (an icon button's label). */
fun findByDescription(view: View, text: String): View? = when {
    !view.isShown -> null
    view.contentDescription?.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByDescription(view.getChildAt(it), text) }
    else -> null
}

/** A tap on a control that shows enabled, with a size and at full scale; buttons ignore taps closer than half a second to the last. */
fun tap(view: View?) {
    assertTrue("$view shown, enabled, with a size, at full scale (${view?.scaleX})",
        view != null && view.isShown && view.isEnabled && view.width > 0 && view.height > 0 && view.scaleX == 1f && view.scaleY == 1f)
    Thread.sleep(600)
    view!!.performClick()
}

/** A touch (down and up) on the list row that holds [child]; rows too ignore taps closer than half a second. */
fun touchRow(child: View) {
    Thread.sleep(600)
    var row = child
    while (row.parent !is RecyclerView) row = row.parent as View
    val list = row.parent as RecyclerView
    assertTrue(row.height > 0)
    val x = (row.left + row.width / 2).toFloat()
    val y = (row.top + row.height / 2).toFloat()
    val down = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
}

fun tapRow(list: RecyclerView, position: Int) = touchRow(list.findViewHolderForAdapterPosition(position)!!.itemView)

/** Taps the control showing [text]: a list row by touch, any other by a click on it or its clickable parent. */
fun tap(root: View, text: String) {
    var view: View = findByText(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
    var row = view
    while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
    if (row.parent is RecyclerView) touchRow(row) else {
        while (!view.isClickable) view = view.parent as View
        tap(view)
    }
}

/**
 * The host (the phone) lists the emulated pair to the SDK's emulated adapter (it listens once the SDK is built) as
 * bonded: in reach, or out of reach (listed, but they never complete the bond).
 */
fun DorneviaApp.listBondedPair(inReach: Boolean) {
    sdkGraph.sdk
    sendBroadcast(Intent("com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES").putParcelableArrayListExtra(
        "com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES", sdkGraph.demoMode.devices.mapTo(ArrayList<android.os.Parcelable>()) {
            if (inReach) EmulatedBluetoothDevice(it.deviceId) else SilentHearingAid(it.deviceId)
        }))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Forgets AppCompat's list of live activities, which outlives a test: a night-mode change would recreate earlier tests' ones. */
fun forgetLiveActivities() =
    (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

/** The opaque colour drawn under [view]: the nearest background (its tint first) of the view or of an ancestor. */
fun colorUnder(view: View): Int {
    var at: View? = view
    while (at != null) {
        val state = at.drawableState
        val color = at.backgroundTintList?.run { getColorForState(state, defaultColor) } ?: drawnColor(at.background, state)
        if (color != null && android.graphics.Color.alpha(color) == 255) return color
        at = at.parent as? View
    }
    error("nothing drawn under $view")
}

/** The colour a background drawable fills with (a ripple's mask aside): a shape's tint (a framework button's accent) before its own colour. */
private fun drawnColor(drawable: android.graphics.drawable.Drawable?, state: IntArray): Int? = when (drawable) {
    is android.graphics.drawable.DrawableWrapper -> drawnColor(drawable.drawable, state)
    is android.graphics.drawable.LayerDrawable -> (0 until drawable.numberOfLayers)
        .filter { drawable.getId(it) != android.R.id.mask }.firstNotNullOfOrNull { drawnColor(drawable.getDrawable(it), state) }
    is android.graphics.drawable.ColorDrawable -> drawable.color
    is com.google.android.material.shape.MaterialShapeDrawable -> drawable.fillColor?.run { getColorForState(state, defaultColor) }
    is android.graphics.drawable.GradientDrawable -> {
        val shape = android.graphics.drawable.GradientDrawable::class.java.getDeclaredField("mGradientState").apply { isAccessible = true }.get(drawable)
        val tint = shape.javaClass.getDeclaredField("mTint").apply { isAccessible = true }.get(shape) as android.content.res.ColorStateList?
        (tint ?: drawable.color)?.run { getColorForState(state, defaultColor) }
    }
    is android.graphics.drawable.VectorDrawable -> {
        val vector = android.graphics.drawable.VectorDrawable::class.java.getDeclaredField("mVectorState").apply { isAccessible = true }.get(drawable)
        (vector.javaClass.getDeclaredField("mTint").apply { isAccessible = true }.get(vector) as android.content.res.ColorStateList?)
            ?.run { getColorForState(state, defaultColor) }
    }
    else -> null
}

/** The colours a text view draws its text in: its own and its spans' (links). */
fun textColors(view: TextView): List<Int> = listOf(view.currentTextColor) + ((view.text as? android.text.Spanned)?.run {
    getSpans(0, length, android.text.style.CharacterStyle::class.java)
        .map { android.text.TextPaint().apply { color = view.currentTextColor; it.updateDrawState(this) }.color }
}.orEmpty())

/** The shown texts under [root] (links included) that read below 4.5:1 against what is drawn under them, with the colours. */
fun poorlyRead(root: View): List<String> = when {
    !root.isShown -> emptyList()
    root is TextView -> if (root.text.isEmpty()) emptyList() else textColors(root).map { it to colorUnder(root) }
        .filter { (text, under) -> androidx.core.graphics.ColorUtils.calculateContrast(text, under) < 4.5 }
        .map { (text, under) -> "${root.text} (%08X on %08X)".format(text, under) }
    root is ViewGroup -> (0 until root.childCount).flatMap { poorlyRead(root.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The shown icons under [root] (images a reader is told of; decorative ones aside) that show below 3:1 against what
 * is drawn under them, or in no colour found: the image's tint, else its drawable's tint or fill.
 */
fun poorlySeen(root: View): List<String> = when {
    !root.isShown -> emptyList()
    root is android.widget.ImageView -> if (root.drawable == null || root.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO) emptyList() else {
        val icon = root.imageTintList?.run { getColorForState(root.drawableState, defaultColor) } ?: drawnColor(root.drawable, root.drawableState)
        val under = colorUnder(root)
        if (icon != null && androidx.core.graphics.ColorUtils.calculateContrast(icon, under) >= 3) emptyList()
        else listOf("${root.contentDescription ?: root} (%08X on %08X)".format(icon, under))
    }
    root is ViewGroup -> (0 until root.childCount).flatMap { poorlySeen(root.getChildAt(it)) }
    else -> emptyList()
}
