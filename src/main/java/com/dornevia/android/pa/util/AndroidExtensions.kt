/*
 * Provides stand-alone Android helper extensions used across screens: system bar and keyboard
 * control, view visibility and scale animations, LiveData forwarding and one-shot observation,
 * activity result finishing, notification channels and foreground services, ViewPager2 paging,
 * EXIF-based bitmap correction, Map-to-Bundle conversion and HTTP error parsing. Several helpers
 * form chains. finishWithEmptyResult and finishWithBundle feed finishWithIntent, and
 * finishWithOkBundle feeds finishWithOkIntent; all of them end in setResultAndFinish. goToNextPage
 * and goToPreviousPage go through setPageClamped and clamp, and both foreground-service starters
 * first call createNotificationChannelIfSupported. getExifOrientation yields the value that
 * rotateBitmapByExif consumes. No top-level state is shared between functions; mutable state lives
 * only inside individual delegate objects such as viewBindingDelegate, cancelJobOnReplace and
 * lazyLiveData, each owning its own value.
 */
package com.dornevia.android.pa.util

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageSwitcher
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresPermission
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.dornevia.android.pa.consent.model.ErrorMessage
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.pa.R
import com.dornevia.ui.catalog.util.resolveString
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// Writes the value through the given delegate.
fun setScrollState(property: ReadWriteProperty<Any?, Int>, value: Int) {
    // A local delegated variable passes null as thisRef to the delegate, which is why the
    // parameter is typed ReadWriteProperty<Any?, Int>; the assignment below becomes
    // property.setValue(null, ..., value).
    var scrollState by property
    scrollState = value
}

inline val View.viewHeight: Int get() = height

/**
 * Returns (width, height) in pixels; both are 0 until the view has been measured and laid out.
 */
inline val View.viewSize: Pair<Int, Int> get() = width to height

val View.inflaterOf: LayoutInflater
    get() = LayoutInflater.from(context)

fun Activity.showSystemBars() {
    val window = window
    var flags = window.decorView.systemUiVisibility
    // Clears only the fullscreen and hide-navigation bits by AND-ing with their inverted union, so
    // every other legacy flag survives; for example a value holding FULLSCREEN, HIDE_NAVIGATION
    // and LAYOUT_STABLE keeps only LAYOUT_STABLE.
    flags = flags and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).inv()
    window.decorView.systemUiVisibility = flags
    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    // From API 30 the legacy flags above are no longer enough on their own, so the bars are also
    // shown through the window's insets controller; the block is skipped when that controller is
    // null.
    if (Build.VERSION.SDK_INT >= 30) {
        window.insetsController?.let {
            it.show(WindowInsets.Type.navigationBars())
            it.show(WindowInsets.Type.statusBars())
        }
    }
}

fun Activity.setTransparentStatusBar() {
    val window = window
    if (Build.VERSION.SDK_INT >= 30) {
        WindowCompat.setDecorFitsSystemWindows(
            window,
            true
        )
        window.insetsController?.let {
            it.show(WindowInsets.Type.navigationBars())
            it.show(WindowInsets.Type.statusBars())
        }
    }
    // The flags are assigned, not OR-ed, so any legacy visibility flags set earlier are dropped;
    // call setLightStatusBar after this function if a light status bar is wanted on API 26 to 29.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    // statusBarColor only takes effect while this flag is set on the window, so it must be added
    // before the transparent color is applied.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = getColorCompat(android.R.color.transparent)
}

fun Context.isLightMode(): Boolean {
    // Masks the night bits out of uiMode; only UI_MODE_NIGHT_NO counts as light, so an undefined
    // night mode also returns false.
    val darkModeFlag = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return darkModeFlag == Configuration.UI_MODE_NIGHT_NO
}

fun View.hideKeyboard() {
    // The insets controller of a View is null while the view is not attached, in which case
    // nothing is hidden; older levels instead ask InputMethodManager to hide the keyboard for this
    // view's window token.
    if (Build.VERSION.SDK_INT >= 30) {
        windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
    } else {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Only animates scale toward 0 and leaves visibility untouched; the view stays clickable during
 * the animation and is made non-clickable by finishHideWithScale in the end action.
 */
internal fun View.hideWithScale() {
    animate().scaleX(0f).scaleY(0f)
            .withEndAction { finishHideWithScale() }
            .setInterpolator(FastOutSlowInInterpolator())
}

private fun View.finishHideWithScale() {
    // Runs as the end action of hideWithScale; pinning scale at 0 and clearing clickability leaves
    // a collapsed view that ignores taps.
    invalidate()
    scaleX = 0f
    scaleY = 0f
    isClickable = false
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.resetScale() {
    scaleY = 1f
    scaleX = 1f
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.performClickSilently(): Boolean {
    val savedSoundEffectFlag = isSoundEffectsEnabled
    // The sound-effects flag is switched off just for this one performClick and then restored, so
    // listeners fire without the click sound; the return value is performClick's own result, true
    // when a click listener was called.
    isSoundEffectsEnabled = false
    val clickPerformed = performClick()
    isSoundEffectsEnabled = savedSoundEffectFlag
    return clickPerformed
}

fun View.setLightNavigationBar() {
    var flags = systemUiVisibility
    // API 26 to 29 sets the legacy light-navigation-bar flag, API 30 and up uses the insets
    // controller with the same value as mask so only that appearance bit is touched; below 26
    // nothing changes.
    if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 30) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else if (Build.VERSION.SDK_INT >= 30) {
        windowInsetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    }
    // Written back on every API level; outside 26 to 29 it is the unchanged value read above.
    systemUiVisibility = flags
}

fun View.setLightStatusBar() {
    var flags = systemUiVisibility
    // Same split as setLightNavigationBar: legacy flag on API 26 to 29, insets controller
    // appearance on 30 and up, no change below 26.
    if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 30) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else if (Build.VERSION.SDK_INT >= 30) {
        windowInsetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
    // Written back on every API level; outside 26 to 29 it is the unchanged value read above.
    systemUiVisibility = flags
}

internal fun View.showWithScale() {
    // Counterpart of hideWithScale; clickability is restored in the start action, so the view
    // accepts taps as soon as the animation begins.
    animate().scaleX(1f).scaleY(1f)
            .withStartAction { finishShowWithScale() }
            .setInterpolator(FastOutSlowInInterpolator())
}

private fun View.finishShowWithScale() {
    invalidate()
    scaleX = 1f
    scaleY = 1f
    isClickable = true
}

internal fun View.setVisible() {
    visibility = View.VISIBLE
}

inline val View.viewWidth: Int get() = width

/**
 * Throws IndexOutOfBoundsException when the group has no children (see getChildAtZero), whereas
 * getSecondChild returns null when there is no child at index 1.
 */
fun ViewGroup.getFirstChildView(): View = getChildAtZero()

fun ViewGroup.getSecondChild(): View? = getChildAt(1)

val Context.statusBarHeight: Int
    get() {
        // For an Activity the height is measured from the live layout, the content view's top
        // minus the visible display frame's top, so the value is only meaningful once the window
        // has been laid out.
        return if (this is Activity) {
            val visibleFrame = Rect().also {
                window.decorView.getWindowVisibleDisplayFrame(it)
            }
            window.findViewById<View>(android.R.id.content).top - visibleFrame.top
        } else {
            // For other contexts the platform dimension named status_bar_height is looked up;
            // getIdentifier returns 0 when it does not exist, and the getter then returns 0.
            val res = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (res > 0)
                resources.getDimensionPixelSize(res)
            else 0
        }
    }

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

fun Activity.setStatusBarPrimaryColor() {
    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
}

private fun runClickListener(clickListener: () -> Unit, view: View) {
    clickListener()
}

fun View.setGone() {
    visibility = View.GONE
}

fun ViewGroup.setOnChildChangeListener(block: (parent: View, child: View) -> Unit) {
    // A ViewGroup holds a single hierarchy listener, so this replaces any listener set before;
    // block is called for added children only, removals are ignored.
    setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            block(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {

        }
    })
}

val Context.screenWidth: Int
    get() {
        val outMetrics = DisplayMetrics()
        // Reads the metrics of the default display, so the width is in physical pixels of that
        // display and does not account for split-screen or window size.
        this.windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

/**
 * Returns name of resource for provide resource id.
 *
 * @param resId id of given resource.
 *
 * @return name of resource from **res** directory. If not found it return resId as string.
 */
fun Context.getResourceEntryNameOrId(@DrawableRes resId: Int): String {
    val resourceName: String
    try {
        resourceName = this.resources.getResourceEntryName(resId)
    } catch (exception: Resources.NotFoundException) {
        // When the id does not exist the numeric id itself comes back as text, for example id 42
        // gives "42".
        return resId.toString()
    }
    return resourceName
}

fun formatTemplate(twoParametersString: Triple<String, Int, Int>, context: Context): String {
    val (first, firstCount, secondCount) = twoParametersString
    // Each count picks its own suffix, so the key encodes both plural forms: ("items", 1, 3)
    // resolves "items_one_other" and formats it with 1 and 3, while ("items", 2, 1) resolves
    // "items_other_one".
    val pluralSuffix: (Int) -> String = { if (it == 1) "_one" else "_other" }
    val resolvedString = context.resolveString("$first${pluralSuffix(firstCount)}${pluralSuffix(secondCount)}")
    return String.format(resolvedString, firstCount, secondCount)
}

fun Context.openBluetoothSettings() {
    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen be started from a non-Activity context
        // such as a service or the application.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

fun Context.openSoundSettings() {
    val intent = Intent(Settings.ACTION_SOUND_SETTINGS).apply {
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen be started from a non-Activity context
        // such as a service or the application.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

fun <T> LiveData<T>.toMediatorLiveData(): LiveData<T> =
    MediatorLiveData<T>().also { result ->
        result.addSource(this) {
            // Null values from the source are dropped; others go through postValue, so they arrive
            // on the main thread later and several posts before dispatch collapse into the last
            // one. The source is only observed while the mediator itself has an active observer.
            postIfNotNull(result, it)
        }
    }

private fun <T> postIfNotNull(mutableLiveData: MediatorLiveData<T>, value: T?) {
    if (value != null) mutableLiveData.postValue(value)
}

fun RecyclerView.smoothScrollToCenteredPosition(position: Int) {
    val linearSmoothScroller = object : LinearSmoothScroller(this.context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the distance between the box centre and the item centre, so the item ends up
            // centred: a box 0..1000 has centre 500, an item at 100..300 has centre 200, giving a
            // scroll delta of 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return 200F / (displayMetrics?.densityDpi ?: 0) /*Speed 1F = very fast, 100F = slow*/
        }
    }
    // The layout manager must be a LinearLayoutManager (or subclass); any other type throws
    // ClassCastException on the cast below.
    linearSmoothScroller.targetPosition = position
    (layoutManager as LinearLayoutManager).startSmoothScroll(linearSmoothScroller)
}

fun Fragment.shouldShowLocationRationale(): Boolean {
    // On API 29 and up the rationale is asked for background location, below that for fine
    // location, since background location is a separate permission only from API 29.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

/**
 * Allocates a new [x, y] array per call holding the view's top-left corner in screen coordinates.
 */
fun View.getLocationOnScreen(): IntArray = IntArray(2).also { getLocationOnScreen(it) }

/**
 * Gives the first child
 * @receiver the root ViewGroup
 * @return the first child of the ViewGroup
 */
fun ViewGroup.getChildAtZero(): View = this[0]

private fun <T> postIfNotNullNotify(mutableLiveData: MediatorLiveData<T>, value: T?) {
    if (value != null) mutableLiveData.postValue(value)
}

fun Activity.setNavigationBarPrimaryColor() {
    window.navigationBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
}

private fun invokeClickListener(clickListener: () -> Unit, view: View) {
    clickListener()
}

@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun Context.isNetworkConnected(): Boolean {
    // A missing connectivity service yields false on both branches through the safe calls.
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val network = cm?.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        // On API 29 and up only Wi-Fi or cellular transports count; a network with any other
        // transport alone, such as Ethernet, reports false.
        listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR).any { capabilities.hasTransport(it) }
    } else {
        // Below API 29 the deprecated NetworkInfo path is used; a null active network counts as
        // not connected.
        cm?.activeNetworkInfo?.isConnected == true
    }
}

/**
 * Each read calls getLocationOnScreen and allocates a fresh array.
 */
inline val View.screenX get() = getLocationOnScreen()[0]

fun Context.inflateLayout(@LayoutRes layoutRes: Int, viewRoot: ViewGroup? = null, attachToRoot: Boolean = false): View {
    // With the default null root and attachToRoot false, the returned view has no parent, and the
    // layout parameters declared on its XML root are not applied.
    return LayoutInflater.from(this).inflate(layoutRes, viewRoot, attachToRoot)
}

/**
 * Ends with RESULT_CANCELED and an Intent carrying no extras; the chain is finishWithBundle, then
 * finishWithIntent, then setResultAndFinish.
 */
fun Activity.finishWithEmptyResult() = finishWithBundle(null)

fun Activity.hideKeyboardFromWindow() {
    window.decorView.hideKeyboard()
}

fun <T: ViewBinding> Fragment.viewBindingDelegate(): ReadWriteProperty<Fragment, T> =
    object: ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding : T? = null

        init {
            // Must run while the fragment is being constructed, as a property initializer, because
            // it observes with the fragment as owner; each new view lifecycle then gets this
            // object added as an observer, so the binding is cleared once per view destruction.
            this@viewBindingDelegate.viewLifecycleOwnerLiveData.observe(this@viewBindingDelegate) { viewLifeOwner ->
                viewLifeOwner?.lifecycle?.addObserver(this)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Clearing the reference when the view lifecycle is destroyed lets the old view
            // hierarchy be released while the fragment instance lives on.
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            return when(val fragBinding = binding) {
                // Reading is only valid between the assignment in onCreateView or onViewCreated
                // and the view's destruction; any other read throws IllegalStateException.
                null -> throw IllegalStateException("Called before onCreateView or after onDestroyView.")
                else -> fragBinding
            }
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            // The caller must assign the binding itself; the delegate never inflates one.
            binding = value
        }
    }

fun Context.getDrawableCompat(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

// in demo mode always use system locale
fun Context.getLocalizedResources(demoMode: Boolean, locale: Locale?): Resources =
    if (demoMode || locale == null) resources else createLocalizedResources(locale)

/**
 * Find title textview inside [Toolbar]
 *
 * @return [TextView] that represent title inside [Toolbar] or null if cannot find.
 */
fun Toolbar.findTitleTextView(): TextView? {
    // The toolbar's context must be the AppCompatActivity itself, otherwise the cast throws
    // ClassCastException; the support action bar's title wins and the toolbar's own title is the
    // fallback.
    val title = (context as AppCompatActivity).supportActionBar?.title ?: this.title
    if (title.isNullOrEmpty()) return null
    val childCount = this.childCount
    if (childCount > 0) {
        repeat(childCount) {
            val child = getChildAt(it)
            // Returns the first direct child that is a TextView with non-empty text and no id; the
            // text is not compared with the title found above.
            if (child is TextView && child.text.isNotEmpty() && child.id == View.NO_ID) {
                return child
            }
        }
    }
    return null
}

/**
 * Sets the current page to the previous page. Does nothing if there is no previous page, or the adapter is not set.
 *
 * @see setPageClamped
 */
fun ViewPager2.goToPreviousPage() {
    // Moves by -1 through setPageClamped, so on page 0 the target is clamped back to 0.
    setPageClamped(-1, true)
}

fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

/**
 * Open application settings
 */
fun Fragment.openAppSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // Builds a "package" URI with this app's package name, so the details screen opens for
        // this app.
        data = Uri.fromParts("package", this@openAppSettings.requireActivity().packageName, null)
        requireActivity().startActivity(this)
    }
}

fun Context.unregisterQuietly(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (ignore: Throwable) {}
}

fun Context.createLocalizedResources(l: Locale): Resources {
    // Copies the current configuration so only the locale differs; the resources returned belong
    // to a new configuration context and the receiver's own resources are unchanged.
    val configuration = Configuration(resources.configuration).apply { setLocale(l) }
    return createConfigurationContext(configuration).resources
}

fun Fragment.shouldShowFineLocationRationale() =
    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * @throws [android.content.res.Resources.NotFoundException] if you passed wrong resource id
 * @return animation instance
 */
fun Context.loadAnimation(@AnimRes id: Int): Animation = AnimationUtils.loadAnimation(this, id)

fun Context.getThemedDrawable(@StyleRes styleRes: Int, @DrawableRes drawableRes: Int): Drawable? {
    val contextThemeWrapper = ContextThemeWrapper(this, styleRes)
    // Theme attributes referenced inside the drawable resolve against styleRes layered over this
    // context's theme.
    return ResourcesCompat.getDrawable(resources, drawableRes, contextThemeWrapper.theme)
}

fun Context.getColorCompat(@ColorRes color: Int): Int =
    ContextCompat.getColor(this, color)

fun SnapHelper.attachSnapHelper(iconViewPager: RecyclerView) {
    // attachToRecyclerView throws IllegalStateException when another OnFlingListener is already
    // set, so any existing one is cleared first.
    iconViewPager.onFlingListener = null
    attachToRecyclerView(iconViewPager)
}

fun Activity.finishWithOkBundle(bundle: Bundle?) = finishWithOkIntent(
        Intent().apply {
            // A null bundle still produces an empty result Intent rather than none.
            if (bundle != null) putExtras(bundle)
        }
)

/**
 * Returns -1L when no view holder is currently bound for that adapter position, and also when the
 * adapter has no stable ids, since itemId is then RecyclerView.NO_ID (-1).
 */
fun RecyclerView.getItemIdAt(position: Int) = findViewHolderForAdapterPosition(position)?.itemId ?: -1L

/**
 * Finishes with RESULT_OK and no transition animation.
 */
fun Activity.finishWithOkIntent(intent: Intent?) = setResultAndFinish(Activity.RESULT_OK, false, intent)

fun View.setClickListener(clickListener: () -> Unit) {
    // The View argument supplied by the wrapped listener is dropped because clickListener takes no
    // arguments; the overload below also passes an explicit debounceMillis.
    setOnClickListener(OnClickDebouncer.debounce { runClickListener(clickListener, it) })
}

fun View.setClickListener(debounceMillis: Long, clickListener: () -> Unit) {
    setOnClickListener(OnClickDebouncer.debounce({ invokeClickListener(clickListener, it) }, debounceMillis))
}

fun <T> LiveData<T>.observeValues(lifecycleOwner: LifecycleOwner, observeFunction: (t: T) -> Unit) {
    // Forwards every value, nulls included, to observeFunction while the owner is at least
    // started.
    observe(lifecycleOwner) { value -> invokeObserver(observeFunction, value) }
}

private fun <T> invokeObserver(observeFunction: (t: T) -> Unit, value: T) {
    observeFunction(value)
}

/**
 * Find navigation button inside [Toolbar].
 *
 * @return [View] that may represent navigation button or null if cannot be found inside toolbar
 *
 */
fun Toolbar.findNavigationButton(): View? {
    // There really ought to be only one top-level widget in this list but it's
    // not worth crashing anybody over if that's wrong!
    val hadContentDescription = !TextUtils.isEmpty(navigationContentDescription)

    // Adding transient contentdescription if it was missing. Required by findViewWithText
    val desc = if (hadContentDescription) navigationContentDescription else "navigationIcon"
    navigationContentDescription = desc

    val views = ArrayList<View>()
    // Finds views by content description anywhere in the toolbar's subtree, which is why a
    // description has to be present for the search to work.
    findViewsWithText(views, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)

    if (!hadContentDescription) navigationContentDescription = null // Removing transient contentdescription

    // Null when no view carried the description.
    return views.firstOrNull()
}
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observeFunction: (t: T) -> Any) {
    // After the first emission, null or not, removeObservers drops every observer this owner has
    // on the LiveData, not only the one added here.
    observe(lifecycleOwner) { t -> observeOnceDispatch(this, lifecycleOwner, observeFunction, t) }
}
fun <T> LiveData<T>.observeUnitOnce(lifecycleOwner: LifecycleOwner, observeFunction: () -> Unit) {
    // Same one-shot behaviour as observeOnce, but the value itself is not passed on.
    observe(lifecycleOwner) { t -> observeUnitOnceDispatch(this, lifecycleOwner, observeFunction, t) }
}

private fun <T> observeOnceDispatch(
    observeOnce: LiveData<T>,
    lifecycleOwner: LifecycleOwner,
    observeFunction: (t: T) -> Any,
    t: T?
) {

    // A null first value is consumed without calling observeFunction; the observer is still
    // removed below.
    t?.let { observeFunction(it) }

    observeOnce.removeObservers(lifecycleOwner)
}

private fun <T>observeUnitOnceDispatch(
        observeUnitOnce: LiveData<T>,
        lifecycleOwner: LifecycleOwner,
        observeFunction: () -> Unit,
        t: T?
) {

    // A null first value skips observeFunction but still ends the observation below.
    if (t != null) {
        observeFunction()
    }

    observeUnitOnce.removeObservers(lifecycleOwner)
}

/**
 * Throws ClassCastException if the host activity is not an AppCompatActivity and
 * NullPointerException if it has no support action bar.
 */
fun Fragment.getActionBarOf(): ActionBar = requireAppCompatActivity().supportActionBar!!

/**
 * Checks if fragment with given tag currently visible
 *
 * @param tag tag of given fragment
 *
 * @return true if fragment is visible and not being removed
 */
fun FragmentActivity.isFragmentVisible(tag: String) =
    supportFragmentManager.findFragmentByTag(tag)?.let { it.isVisible && !it.isRemoving } == true

fun View.disableForDelay(delay: Long = 500) {
    // Re-enabled unconditionally when the delay ends, so a change to isEnabled made by other code
    // in between is overwritten.
    isEnabled = false
    postDelayed({
        isEnabled = true
    }, delay)
}

/**
 * Parses the exception of type [HttpException] and extracts the error body
 */
fun Exception.parseErrorResponse(): ErrorMessage? {
    var error: ErrorMessage? = null
    // Returns null for any exception other than HttpException, for a missing error body, and for
    // malformed JSON; an IOException while reading the body is not caught and reaches the caller.
    if(this is HttpException) {
        error = try {
            this.response()?.errorBody()?.run {
                val gson = GsonBuilder().create()
                // string() reads the error body to its end, so a later read of the same body, for
                // example by getErrorMessage, cannot see the content again.
                gson.fromJson(string(), ErrorMessage::class.java)
            }
        } catch (exception: JsonSyntaxException) {
            null
        }
    }
    return error
}

fun Activity.finishWithBundle(bundle: Bundle?) =
        finishWithIntent(
                Intent().apply {
                    // A null bundle still produces an empty result Intent.
                    if (bundle != null) putExtras(bundle)
                }
        )
fun Activity.finishWithIntent(intent: Intent?) =
        setResultAndFinish(Activity.RESULT_CANCELED, false, intent)

fun Activity.setResultAndFinish(result: Int, transitionAnimation: Boolean, intent: Intent?) {
    // setResult returns Unit, so the elvis branch runs only when intent is null, setting the
    // result code without data.
    intent?.let { setResult(result, it) } ?: setResult(result)

    if (transitionAnimation) {
        // finishAfterTransition runs the activity's exit transition before finishing, whereas
        // finish() closes immediately.
        finishAfterTransition()
    } else {
        finish()
    }
}

inline val LatLng?.longitudeOrInvalid: Double get() {
    return this?.longitude ?: -181.0
}

/**
 * Goes to the previous page unless the first page is shown.
 *
 * @return true if the page was changed
 * @see goToPreviousPage
 */
fun ViewPager2.goToPreviousPageIfPossible(): Boolean {
    return when {
        // On the first page nothing is called and false is returned; otherwise the move is
        // delegated to goToPreviousPage.
        currentItem!= 0 -> {
            goToPreviousPage()
            true
        }
        else -> false
    }
}

fun getSecondsUntil(milliseconds: Long): Long {
    val timeSecondsRounded = TimeUnit.SECONDS.toSeconds(milliseconds)
    if (timeSecondsRounded == 0L) return 0
    // Whole seconds from the current clock to the given epoch millisecond time, truncated toward
    // zero and negative for past times; a time 90 500 ms ahead yields 90.
    return TimeUnit.MILLISECONDS.toSeconds(milliseconds - Calendar.getInstance().timeInMillis)
}

fun Activity.setNavigationBarColorRes(@ColorRes color: Int) {
    window.navigationBarColor = this.getColorCompat(color)
}

fun <V : View> V.postWith(function: V.() -> Unit) {
    // Queued on the view's message queue, so function runs on the UI thread after the current
    // work, with the view as receiver.
    post { function(this) }
}

fun <V : View> V.postDelayedWith(delayMillis: Long, function: V.() -> Unit) {
    // Same as postWith but delayed by delayMillis.
    postDelayed({ function() }, delayMillis)
}

/**
 * Removes leading prefix from the given string
 * @param prefixes - possible prefixes to be removed
 *
 * @return modified string
 */
fun String.removePrefixIfPresent(vararg prefixes: String): String {
    // Prefixes are tried in argument order and the loop returns on the first one found in the
    // string, so at most one prefix is removed per call.
    prefixes.forEach { prefix ->
        if (this.contains(prefix)) return this.removePrefix(prefix)
    }
    return this
}

fun Date.formatDate(simpleDateFormat: SimpleDateFormat): String {
    // Sets the caller's formatter to the device's default time zone as a side effect, so it stays
    // in that zone after the call.
    simpleDateFormat.timeZone = TimeZone.getDefault()
    return simpleDateFormat.format(this)
}

fun Context.startForegroundServiceClass(serviceClass: Class<out Service>) {
    val intent = Intent(this, serviceClass)
    // Uses the application context; on API 26 and up the started service must call startForeground
    // within the platform's time limit, for example through startForegroundNotification.
    ContextCompat.startForegroundService(this.applicationContext, intent)
}

fun Configuration.getLocaleList(): LocaleListCompat =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Copies every entry of the platform LocaleList in priority order; below API 24 the single
        // configuration locale is used.
        LocaleListCompat.create(*(0 until locales.size()).map { locales[it] }.toTypedArray())
    } else {
        @Suppress("DEPRECATION")
        LocaleListCompat.create(locale)
    }

/**
 * Returns the highest-priority locale, or null for an empty list.
 */
fun LocaleListCompat.getFirstLocale(): Locale? = if (isEmpty) null else this[0]

fun Service.startForegroundNotification(notificationId: Int, customize: (NotificationCompat.Builder.() -> Unit)) {
    // Below API 26 nothing is started or posted, so the service does not enter the foreground
    // there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel id is the package name, matching the setChannelId call below; the channel's
        // name comes from a string resource.
        val channelId = createNotificationChannelIfSupported(application.packageName.toString(), getString(R.string.about_app_name_title))
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setPriority(NotificationCompat.PRIORITY_LOW)
            setOngoing(false)
            setCategory(Notification.CATEGORY_SERVICE)
            setAutoCancel(true)
            setChannelId(application.packageName.toString())
            // customize runs after the defaults, so anything it sets overrides them; it should at
            // least set a small icon, since none is set here and the platform rejects foreground
            // notifications without one.
            customize()
        }
        startForeground(notificationId, notificationBuilder.build())
        val notification = notificationBuilder.build()
        notification.apply { flags = 0 }
        notificationManager.notify(notificationId, notification)
    }
}

fun Service.startForegroundDefault(notificationId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelId = createNotificationChannelIfSupported(application.packageName.toString(), getString(R.string.about_app_name_title))
        // Builds an otherwise empty notification on the same package-named channel used by
        // startForegroundNotification.
        val notification = NotificationCompat.Builder(this, channelId).build()
        startForeground(notificationId, notification)
    }
}


fun Context.createNotificationChannelIfSupported(
    notificationChannelId: String,
    notificationChannelName: String,
    importance: Int = NotificationManager.IMPORTANCE_LOW,
    customize: NotificationChannel.() -> Unit = {}
): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel is constructed with IMPORTANCE_NONE and then given the requested importance,
        // low by default; customize runs last so it can override any of these settings.
        val chan = NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_NONE).apply {
            setShowBadge(false)
            lightColor = getColor(R.color.skinnableColorPrimary)
            setImportance(importance)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            customize()
        }
        val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // For an id that already exists, the platform keeps the channel's existing importance and
        // behaviour settings and updates only fields such as the name.
        notificationManager.createNotificationChannel(chan)
    }
    // The id is returned on every API level so callers can pass it to a notification builder;
    // below API 26 no channel is created.
    return notificationChannelId
}

fun Context.stopForegroundService(serviceClass: KClass<out Service>) {
    val intent = Intent(this, serviceClass.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and up the service is asked to stop by receiving this action through
        // startForegroundService, so its start handling must recognise the action; as with any
        // startForegroundService call, the platform still expects startForeground to be called.
        intent.action = "android.action.STOP_SERVICE"
        ContextCompat.startForegroundService(this, intent)
    } else {
        // Below API 26 the service is stopped directly.
        this.stopService(intent)
    }
}

fun Context.cancelNotification(notificationId: Int) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(notificationId)
}

/**
 * Allows a job to be cancelled when its reference is replaced.
 * Only [Job] variables can be delegated by this function.
 *
 * Example:
 * ```
 * var mJob by cancelJobOnReplace()
 * ```
 *
 * This code will cancel [mJob]'s value when assigned using `mJob = ...`
 */
fun <J : Job?> cancelJobOnReplace(cancellation: CancellationException? = null): ReadWriteProperty<Any, J> =
        // called once and then stored in mJob (used as delegate)
        object : ReadWriteProperty<Any, J> {

            // holds the actual job
            private var job: J? = null

            override fun setValue(thisRef: Any, property: KProperty<*>, value: J) {
                // The previous job is cancelled whenever a new value is assigned, including when
                // the same job is assigned again, since there is no identity check.
                job?.cancel(cancellation) // cancels previous job if any
                job = value
            }

            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any, property: KProperty<*>): J = job as J

        }

fun Context.getStringIdentifier(name: String): Int =
    resources.getIdentifier(name, "string", packageName)

fun View.getResourceStringWithKey(@StringRes stringResId: Int, key: String): String =
    context.getResourceStringWithKey(stringResId, key)

/**
 * Loads the string resource and replaces its placeholders using [key].
 */
fun Context.getResourceStringWithKey(@StringRes stringResId: Int, key: String): String {
    val replacer = PlaceholderReplacer()
    val rawString = this.resources.getString(stringResId)
    return replacer.replacePlaceholders(rawString, key)
}

fun Int.dpToPx(context: Context): Int =
    (this * context.resources.displayMetrics.density).toInt()

/**
 * For example clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0; when max is below min the result is
 * min, so clamp(2, 0, -1) is 0.
 */
fun clamp(value: Int, min: Int, max: Int) = Math.max(min, Math.min(value, max))

fun <T> MediatorLiveData<T>.addTrigger(trigger: MutableLiveData<T>): NonNullMediatorLiveData<T> {
    this.addSource(trigger) {
        // Like postIfNotNull, nulls are dropped and other values are posted asynchronously; adding
        // the same trigger twice makes addSource throw IllegalArgumentException, because each call
        // passes a new observer.
        postIfNotNullNotify(this, it)
    }

    // The receiver must really be a NonNullMediatorLiveData; otherwise this cast throws
    // ClassCastException.
    return this as NonNullMediatorLiveData<T>
}

fun <T> MediatorLiveData<T>.addTriggers(vararg trigger: MutableLiveData<T>): NonNullMediatorLiveData<T> {
    val mediatorLiveData = this

    trigger.forEach {
        // Every trigger posts into the same mediator, so the latest non-null value from any of
        // them wins.
        mediatorLiveData.addSource(it) { source ->
            postIfNotNull(mediatorLiveData, source)
        }
    }

    // The receiver must really be a NonNullMediatorLiveData; otherwise this cast throws
    // ClassCastException.
    return this as NonNullMediatorLiveData<T>
}

fun Lifecycle.addObserverAutoRemove(observer: LifecycleObserver, autoCancelOn: Lifecycle.Event) {
    addObserver(observer)
    // A newly added observer is replayed the events up to the lifecycle's current state; if
    // autoCancelOn has already passed, for example ON_CREATE while RESUMED, both observers are
    // removed during this call.
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle != this@addObserverAutoRemove) return
            if (event == autoCancelOn) {
                // The wrapped observer and this helper observer are removed together, so later
                // events reach neither.
                removeObserver(observer)
                removeObserver(this)
            }
        }
    })
}

@Suppress("UNCHECKED_CAST")
fun <V> Map<String, V>.mapToBundle(): Bundle {
    return bundleOf().apply {
        forEach {
            when (val value = it.value) {
                // A null value is stored as a null String entry.
                null -> putString(it.key, null)
                is Boolean -> putBoolean(it.key, value)
                is Byte -> putByte(it.key, value)
                is Char -> putChar(it.key, value)
                is Double -> putDouble(it.key, value)
                is Float -> putFloat(it.key, value)
                is Int -> putInt(it.key, value)
                is Long -> putLong(it.key, value)
                is Short -> putShort(it.key, value)
                is Bundle -> putBundle(it.key, value)
                is CharSequence -> putCharSequence(it.key, value)
                is Parcelable -> putParcelable(it.key, value)
                // Scalar arrays
                is BooleanArray -> putBooleanArray(it.key, value)
                is ByteArray -> putByteArray(it.key, value)
                is CharArray -> putCharArray(it.key, value)
                is DoubleArray -> putDoubleArray(it.key, value)
                is FloatArray -> putFloatArray(it.key, value)
                is IntArray -> putIntArray(it.key, value)
                is LongArray -> putLongArray(it.key, value)
                is ShortArray -> putShortArray(it.key, value)

                // Reference array types
                is Array<*> -> {
                    // Typed object arrays are resolved by their runtime component type; an
                    // Array<String> matches the String branch before CharSequence.
                    val componentType = value::class.java.componentType!!

                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) ->
                            putParcelableArray(it.key, value as Array<Parcelable>)
                        String::class.java.isAssignableFrom(componentType) ->
                            putStringArray(it.key, value as Array<String>)
                        CharSequence::class.java.isAssignableFrom(componentType) ->
                            putCharSequenceArray(it.key, value as Array<CharSequence>)
                        // Other arrays of Serializable elements are stored as one Serializable,
                        // the array itself; an Array<Any> holding Strings has component type
                        // Object and falls to the exception below.
                        Serializable::class.java.isAssignableFrom(componentType) ->
                            putSerializable(it.key, value as Serializable)

                        else ->
                            throw IllegalArgumentException(
                                    "Illegal value array type ${componentType.canonicalName} for key \"${it.key}\"")
                    }
                }
                is Serializable -> putSerializable(it.key, value)
                else -> throw IllegalArgumentException("Illegal value type for key \"${it.key}\"")
            }
        }
    }
}

 fun Any.getSimpleClassName(): String {
    // Returns an empty string for anonymous classes, as Class.simpleName does.
    return this.javaClass.simpleName
}

fun ImageSwitcher.loadImageInto(path: Uri) {
    val imageLoader: ImageLoader =
        Coil.imageLoader(context)

    val request = ImageRequest.Builder(context)
        .target(object : Target {

            override fun onStart(placeholder: Drawable?) {
            }

            override fun onSuccess(result: Drawable) {
                // Only success changes the switcher; start and error callbacks leave the current
                // image in place.
                setImageDrawable(result)
            }

            override fun onError(error: Drawable?) {
            }
        })
        .data(path)
        .build()

    // The Disposable returned by enqueue is discarded, so the request cannot be cancelled from
    // here and is not tied to any lifecycle.
    imageLoader.enqueue(request)
}

fun Uri.toFileUriIfNeeded(): Uri =
    if (this.scheme == null) {
        // Only a value without any scheme is rebuilt, with file as scheme and the original text as
        // path; any URI that already has a scheme is returned unchanged.
        Uri.Builder()
            .path(this.toString())
            .scheme(ContentResolver.SCHEME_FILE)
            .build()
    } else this

/**
 * Throws ClassCastException if the host activity is not an AppCompatActivity.
 */
fun Fragment.requireAppCompatActivity() = requireActivity() as AppCompatActivity

/**
 * Checks if fragment with given tag is already added to fragment manager
 *
 * @param tag tag of given fragment
 *
 * @return true if fragment is added
 */
fun FragmentActivity.isFragmentAdded(tag: String) =
    supportFragmentManager.findFragmentByTag(tag)?.isAdded == true

/**
 * Shows specified [DialogFragment] and dismisses the fragments with the specified [tagsToBeDismissed].
 */
fun DialogFragment.showAndDismissOthers(fragmentManager: FragmentManager, tag: String, vararg tagsToBeDismissed: String) {
    // showNow commits synchronously, so the new dialog is already added when the others are
    // dismissed; if tagsToBeDismissed contains tag, the dialog just shown is dismissed as well.
    showNow(fragmentManager, tag)
    // requireActivity succeeds here because showNow has attached this fragment.
    requireActivity().dismissFragments(*tagsToBeDismissed)
}

inline val Context.notificationManager: NotificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
/**
 * Parses the exception of type [HttpException] and extracts the error message
 */
fun Exception.getErrorMessage(): String = when (this) {
    is HttpException -> {
        // An HTTP error resolves in three steps: the parsed body's message, the exception's
        // message when the body is not valid JSON, and the HTTP status message when there is no
        // error body.
        this.response()?.errorBody()?.let {
            try {
                val errorResponse: ErrorMessage = GsonBuilder().create().fromJson(
                    it.string(), ErrorMessage::class.java
                )
                errorResponse.message
            } catch (ex: JsonSyntaxException) {
                // Refers to the exception's Throwable message, which differs from message(), the
                // HTTP status text used on the next line.
                this.message
            }
        } ?: this.message()
    }

    else -> this.message ?: "unhandled error"
}

/**
 * Use this method to launch an default emitted flow to call a function: [observeFunction] and
 * replay the emitted element ([Boolean]). `true` on start and `false` on complete.
 *
 * Example for emit (MVVM) is:
 *
 * ```
 *      private val _myFlow = MutableSharedFlow<DrivingSessionUi>()
 *      val myFlow = myFlowUi
 *          .observeLoading { isLoading -> changeDataVisibility(isLoading) }
 *          .catch { exception -> showError(exception) }
 *```
 */
suspend fun <T> Flow<T>.observeLoading(observeFunction: (remaining: Boolean) -> Unit): Flow<T> {
    // onStart reports true before each collection begins; onCompletion reports false when the flow
    // completes, fails or is cancelled, so the loading state is reset on every outcome.
    return this@observeLoading
        .onStart { observeFunction.invoke(true) }
        .onCompletion { observeFunction.invoke(false) }
}

fun String.splitAndJoin(vararg delimiters: String): String =
        this.split(*delimiters).joinToString(separator = " ") {
            when (it) {
                "GPS ---" -> "Location"
                else -> it
            }
        }

fun String.writeTextToCacheFile(context: Context, fileName: String): File =
        File(context.externalCacheDir, fileName).apply {
            // Any existing file is deleted first, then the text is written with writeText's
            // default UTF-8 encoding.
            if (exists()) delete()
            writeText(this@writeTextToCacheFile)
        }

/**
 * @param startTimestamp Timestamp from which logcat should be fetched
 * @param includeTags    The tag/tags which should be included in the logcat fetch
 */
fun readLogcat(startTimestamp: Long, includeTags: Collection<String>, dateFormat: SimpleDateFormat): String {
    return try {
        // A non-positive timestamp returns an empty string without starting a process.
        if (startTimestamp <= 0L) return ""
        // -s silences every tag not listed, -d dumps the buffer and exits instead of streaming.
        val commands = arrayListOf("logcat", "-s", "-d")
        val timestamp = dateFormat.format(Date(startTimestamp))
        // -T limits output to entries from the formatted time on; the caller's dateFormat must
        // produce a time format logcat accepts.
        commands.add("-T$timestamp")
        for (tag in includeTags) {
            // Each included tag is enabled at verbose level, the lowest priority, so all of its
            // lines appear.
            commands.add("$tag:V")
        }
        // Reads the whole standard output of the process as UTF-8 text; use closes the reader
        // afterwards.
        InputStreamReader(ProcessBuilder().command(commands).start().inputStream, Charsets.UTF_8).buffered().use {
            val logContent = it.readText()
            logContent
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // On any failure the exception message is returned as the result text, which is "null"
        // when the exception has no message.
        e.message.toString()
    }
}

inline val LatLng?.latitudeOrInvalid: Double get() {
    return this?.latitude ?: -181.0
}

internal fun getExifOrientation(photoPath: String): Int {
    try {
        // A missing orientation tag or an IOException while reading the file both yield
        // ORIENTATION_UNDEFINED.
        return ExifInterface(photoPath).getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt() ?: ExifInterface.ORIENTATION_UNDEFINED
    } catch (e: IOException) {
        return ExifInterface.ORIENTATION_UNDEFINED
    }
}

internal fun Bitmap.rotateBitmap(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // Creates a new bitmap with filtering; for 90 and 270 degrees the width and height swap, so a
    // 400 by 300 bitmap becomes 300 by 400.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

private fun Bitmap.flipBitmap(horizontalFlip: Boolean, verticalFlip: Boolean): Bitmap {
    val matrix = Matrix()
    val x = if (horizontalFlip) -1f else 1f
    val y = if (verticalFlip) -1f else 1f
    // A scale of -1 mirrors along that axis; createBitmap shifts the result back into place, so
    // the size stays the same.
    matrix.preScale(x, y)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

internal fun rotateBitmapByExif(bitmap: Bitmap, orientation: Int): Bitmap {
    // Orientation values not listed here, such as normal, undefined, transpose and transverse,
    // return the input bitmap as it is, without recycling it.
    val rotatedBitmap = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> bitmap.rotateBitmap(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> bitmap.rotateBitmap(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> bitmap.rotateBitmap(270f)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bitmap.flipBitmap(true, false)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> bitmap.flipBitmap(false, true)
        else -> return bitmap
    }
    // The input is recycled once a new bitmap exists, so callers must use only the returned bitmap
    // after a rotation or flip.
    bitmap.recycle()
    return rotatedBitmap
}

/**
 * Sets the current page to the next page. Does nothing if there is no next page, or the adapter is not set.
 *
 * @see setPageClamped
 */
fun ViewPager2.goToNextPage() {
    // Moves by +1 through setPageClamped, so on the last page the target is clamped to the last
    // index.
    setPageClamped(+1, true)
}

fun ViewPager2.setPageClamped(modifier: Int, smoothScroll: Boolean) {
    // A null adapter returns without changing the page.
    val numPages = adapter?.itemCount ?: return

    val newPage = currentItem + modifier
    // With 5 pages on page 4 and modifier +1, the target 5 is clamped to 4; an empty adapter gives
    // clamp(x, 0, -1), which is 0.
    setCurrentItem(clamp(newPage, 0, numPages - 1), smoothScroll)
}

fun Job.cancelIfActive(cancellationException: CancellationException? = null) {
    // Jobs that have already completed or been cancelled are left untouched.
    if (isActive) cancel(cancellationException)
}

fun WebView.loadHtmlString(htmlString: String) {
    // Base64-encoding the UTF-8 bytes means characters such as '#' and '%' in the HTML need no URL
    // escaping before loadData.
    loadData(Base64.encodeToString(htmlString.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
}

fun <T> liveListOf(vararg values: T): LiveData<List<T>> =
        liveData { emit(values.toList()) }

fun <T> lazyLiveData(function: suspend LiveDataScope<T>.() -> Unit): Lazy<LiveData<T>> =
        object : Lazy<LiveData<T>> {

            lateinit var liveDataCached: LiveData<T>

            override val value: LiveData<T>
                get() {
                    // The first read builds the LiveData; later reads return that same instance,
                    // so function runs in one builder that starts when the LiveData is first
                    // observed.
                    if (!isInitialized()) {
                        liveDataCached = liveData { function() }
                    }
                    return liveDataCached
                }

            // Reports whether the LiveData has been built, which happens on the first read of
            // value.
            override fun isInitialized(): Boolean = ::liveDataCached.isInitialized
        }

fun getDaysSince(time: Long): Long {
    val timeDaysRounded = TimeUnit.MILLISECONDS.toDays(time)
    if (timeDaysRounded == 0L) return 0
    // Whole days elapsed from time to the current clock, truncated; a time 36 hours ago gives 1.
    return TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis - time)
}

/**
 * Formats the calendar's instant in the device's default time zone, not the calendar's own zone;
 * for example 9:05 pm gives 21:05.
 */
fun Calendar.formatTime(): String {
    return SimpleDateFormat("HH:mm", Locale.getDefault()) // 24:00
            .format(this.time)
}

fun Fragment.hasActiveReminder(workManager: WorkManager): Boolean {
    var result = false

    val workInfoFuture = workManager.getWorkInfosByTag("REMINDER_WORKER_TAG")

    try {
        // get() blocks the calling thread until WorkManager answers; only RUNNING or ENQUEUED work
        // with this tag counts, so BLOCKED work reports false.
        result = workInfoFuture.get().any { workInfo ->
            workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED
        }
    } catch (e: ExecutionException) {
        // On failure or interruption the stack trace is printed and false is returned.
        e.printStackTrace()
    } catch (e: InterruptedException) {
        e.printStackTrace()
    }

    return result
}

/**
 * Resolves references and reads the value as a raw float, so it only fits dimen resources declared
 * with float format; a dp dimension's packed data would not read as its size.
 */
fun Resources.getDimensionFloat(@DimenRes dimenRes: Int): Float =
        TypedValue()
            .apply { getValue(dimenRes, this, true) }
            .float

fun <T> List<T>.toArrayList(): ArrayList<T> =
    ArrayList(this)

fun disableAllForDelay(vararg views: View) = views.forEach {
    // Each view uses disableForDelay's default delay of 500 ms.
    it.disableForDelay()
}

fun <E> MutableList<E>.removeFirstMatching(predicate: (first: E, second: E) -> Boolean) {
    firstOrNull { predicate(it, it) }?.let {
        remove(it)
    }
}

/**
 * Tags with no fragment are skipped; each fragment found must be a DialogFragment, since a
 * ClassCastException is not covered by the catch.
 */
fun FragmentActivity.dismissFragments(vararg tags: String) = tags.forEach { tag ->
    supportFragmentManager.findFragmentByTag(tag)?.run {
        try {
            (this as DialogFragment).dismiss()
        }catch (e: IllegalStateException){
            // An IllegalStateException from dismiss, for example after the state was saved, is
            // printed and the loop continues with the next tag.
            e.printStackTrace()
        }
    }
}
