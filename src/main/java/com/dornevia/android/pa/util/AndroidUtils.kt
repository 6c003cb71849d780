/*
 * Gives the app one set of utility names for Android views, contexts, activities, fragments,
 * LiveData, coroutines and strings, published to the JVM as the facade class AndroidUtilsKt.
 * @file:JvmName fixes that class name, so Java callers keep working even if the file is renamed.
 * Most names come in pairs that call the same delegate: a Kotlin extension, plus a static function
 * whose @JvmName ends in Of and takes the receiver as its first parameter. Functions without a
 * receiver have only one form. No state is kept and no call order is required. Only
 * createNotificationChannel and observeNonNull do more than forward: the first returns its channel
 * id, and the second drops null LiveData values.
 */
@file:JvmName("AndroidUtilsKt")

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
import com.dornevia.android.pa.consent.model.ErrorMessage
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/*
 * Entry points that forward each call unchanged to the functions in
 * AndroidExtensions.kt. Nothing here adds logic, so handling of null, empty
 * or failing input is whatever the delegate does. Each is callable as an extension
 * (`receiver.f(...)`) and with the receiver as first argument (`f(receiver, ...)`).
 */

fun Context.createNotificationChannel(
    channelId: String,
    name: String,
    importance: Int = NotificationManager.IMPORTANCE_LOW,
    block: NotificationChannel.() -> Unit = {}
): String {
    // Kotlin callers can omit importance and block, which then default to
    // NotificationManager.IMPORTANCE_LOW and an empty lambda. The function has no @JvmOverloads,
    // so a Java caller must pass all four arguments. Returning channelId lets a caller create the
    // channel and use the id in one expression, for example when building a notification for that
    // channel.
    createNotificationChannelIfSupported(channelId, name, importance, block)
    // This is the same reference that was passed in.
    return channelId
}

/**
 * The receiver is a non-null Any, so a nullable value has to be called as
 * value?.getClassSimpleName(). The result is whatever getSimpleClassName returns for that object.
 */
fun Any.getClassSimpleName(): String = getSimpleClassName()

@JvmName("getClassSimpleNameOf")
fun getClassSimpleName(self: Any): String = self.getSimpleClassName()

/**
 * The function is marked suspend, so it can only be called from a coroutine or another suspend
 * function, even though it returns a Flow. From Java it also takes a trailing Continuation
 * parameter.
 */
suspend fun <T> Flow<T>.reportLoading(onLoadingChanged: (Boolean) -> Unit): Flow<T> = observeLoading(onLoadingChanged)

/**
 * No return type is declared, so this function and its Of form take whatever type
 * addObserverAutoRemove returns. Changing the delegate's signature silently changes the signature
 * of both. The same holds for every wrapper here written without a declared type.
 */
fun Lifecycle.addSelfRemovingObserver(observer: LifecycleObserver, autoCancelOn: Lifecycle.Event) = addObserverAutoRemove(observer, autoCancelOn)

@JvmName("addSelfRemovingObserverOf")
fun addSelfRemovingObserver(self: Lifecycle, observer: LifecycleObserver, autoCancelOn: Lifecycle.Event) = self.addObserverAutoRemove(observer, autoCancelOn)

fun Activity.applyPrimaryStatusBarColor() = setStatusBarPrimaryColor()

@JvmName("applyPrimaryStatusBarColorOf")
fun applyPrimaryStatusBarColor(self: Activity) = self.setStatusBarPrimaryColor()

fun Activity.finishCanceled() = finishWithEmptyResult()

@JvmName("finishCanceledOf")
fun finishCanceled(self: Activity) = self.finishWithEmptyResult()

fun Context.getResourceEntryName(resId: Int): String = getResourceEntryNameOrId(resId)

@JvmName("getResourceEntryNameOf")
fun getResourceEntryName(self: Context, resId: Int): String = self.getResourceEntryNameOrId(resId)

/**
 * Only the Of form is declared here. Inside it, self.getLocationOnScreen() with no argument cannot
 * resolve to this function, because this one takes the View as a plain parameter. It also cannot
 * resolve to View's member, which needs an IntArray. The call therefore reaches the same-named
 * extension. The other Of-only functions, such as loadAnimation, dpToPx and formatDate, resolve in
 * the same way.
 */
@JvmName("getLocationOnScreenOf")
fun getLocationOnScreen(self: View): IntArray = self.getLocationOnScreen()

/**
 * The wrapper stores nothing. Each call reads the screenX extension property again, so the value
 * is as current as that property's getter makes it. The viewHeight, viewWidth, statusBarHeight and
 * screenWidth wrappers below behave the same way.
 */
fun View.getScreenX() = screenX

@JvmName("getScreenXOf")
fun getScreenX(self: View) = self.screenX

fun View.makeGone() = setGone()

@JvmName("makeGoneOf")
fun makeGone(self: View) = self.setGone()

fun View.hideSoftKeyboard() = hideKeyboard()

@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(self: View) = self.hideKeyboard()

fun View.shrinkAndHide() = hideWithScale()

@JvmName("shrinkAndHideOf")
fun shrinkAndHide(self: View) = self.hideWithScale()

fun View.makeInvisible() = setInvisible()

@JvmName("makeInvisibleOf")
fun makeInvisible(self: View) = self.setInvisible()

fun View.restoreScale() = resetScale()

@JvmName("restoreScaleOf")
fun restoreScale(self: View) = self.resetScale()

fun View.showSoftKeyboard() = showKeyboard()

@JvmName("showSoftKeyboardOf")
fun showSoftKeyboard(self: View) = self.showKeyboard()

fun View.clickWithoutSound(): Boolean = performClickSilently()

@JvmName("clickWithoutSoundOf")
fun clickWithoutSound(self: View): Boolean = self.performClickSilently()

fun View.useLightNavigationBar() = setLightNavigationBar()

@JvmName("useLightNavigationBarOf")
fun useLightNavigationBar(self: View) = self.setLightNavigationBar()

fun View.useLightStatusBar() = setLightStatusBar()

@JvmName("useLightStatusBarOf")
fun useLightStatusBar(self: View) = self.setLightStatusBar()

fun View.growAndShow() = showWithScale()

@JvmName("growAndShowOf")
fun growAndShow(self: View) = self.showWithScale()

fun View.makeVisible() = setVisible()

@JvmName("makeVisibleOf")
fun makeVisible(self: View) = self.setVisible()

/**
 * The parameter name does not limit the argument: any RecyclerView is accepted and passed
 * unchanged.
 */
@JvmName("attachSnapHelperOf")
fun attachSnapHelper(self: SnapHelper, iconViewPager: RecyclerView) = self.attachSnapHelper(iconViewPager)

/**
 * The receiver type is LatLng?, so the function can be called on a null position without ?. and
 * still returns a Double. What is returned for null is decided by longitudeOrInvalid. latitudeOf
 * below works the same way.
 */
fun LatLng?.longitudeOf(): Double = longitudeOrInvalid

@JvmName("longitudeOfOf")
fun longitudeOf(self: LatLng?): Double = self.longitudeOrInvalid

@JvmName("getFirstChildViewOf")
fun getFirstChildView(self: ViewGroup): View = self.getChildAtZero()

/**
 * View.getLayoutInflater() compiles to the static getLayoutInflater(View), the same JVM name that
 * the layoutInflater property getter at the end would receive. That getter is therefore renamed.
 */
fun View.getLayoutInflater(): LayoutInflater = inflaterOf

@JvmName("getLayoutInflaterOf")
fun getLayoutInflater(self: View): LayoutInflater = self.inflaterOf

fun Context.isNetworkAvailable(): Boolean = isNetworkConnected()

@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(self: Context): Boolean = self.isNetworkConnected()

fun Context.isLocationOn(): Boolean = isLocationEnabled()

@JvmName("isLocationOnOf")
fun isLocationOn(self: Context): Boolean = self.isLocationEnabled()

fun Context.isLightModeEnabled(): Boolean = isLightMode()

@JvmName("isLightModeEnabledOf")
fun isLightModeEnabled(self: Context): Boolean = self.isLightMode()

fun Context.showBluetoothSettings() = openBluetoothSettings()

@JvmName("showBluetoothSettingsOf")
fun showBluetoothSettings(self: Context) = self.openBluetoothSettings()

fun Context.showSoundSettings() = openSoundSettings()

@JvmName("showSoundSettingsOf")
fun showSoundSettings(self: Context) = self.openSoundSettings()

fun View.getViewHeight(): Int = viewHeight

@JvmName("getViewHeightOf")
fun getViewHeight(self: View): Int = self.viewHeight

fun View.getViewSize(): Pair<Int, Int> = viewSize

@JvmName("getViewSizeOf")
fun getViewSize(self: View): Pair<Int, Int> = self.viewSize

/**
 * Activity already has a member getWindowManager(). When the receiver is typed as Activity, Kotlin
 * picks that member and never calls this extension. The extension is only reached when the
 * receiver's static type is Context or a type without that member.
 */
fun Context.getWindowManager(): WindowManager = windowManager

@JvmName("getWindowManagerOf")
fun getWindowManager(self: Context): WindowManager = self.windowManager

@JvmName("loadAnimationOf")
fun loadAnimation(self: Context, id: Int): Animation = self.loadAnimation(id)

fun Activity.makeStatusBarTransparent() = setTransparentStatusBar()

@JvmName("makeStatusBarTransparentOf")
fun makeStatusBarTransparent(self: Activity) = self.setTransparentStatusBar()

fun ViewGroup.getSecondChildView(): View? = getSecondChild()

@JvmName("getSecondChildViewOf")
fun getSecondChildView(self: ViewGroup): View? = self.getSecondChild()

fun Context.loadDrawable(drawableRes: Int): Drawable? = getDrawableCompat(drawableRes)

@JvmName("loadDrawableOf")
fun loadDrawable(self: Context, drawableRes: Int): Drawable? = self.getDrawableCompat(drawableRes)

fun Activity.hideWindowKeyboard() = hideKeyboardFromWindow()

@JvmName("hideWindowKeyboardOf")
fun hideWindowKeyboard(self: Activity) = self.hideKeyboardFromWindow()

fun Activity.revealSystemBars() = showSystemBars()

@JvmName("revealSystemBarsOf")
fun revealSystemBars(self: Activity) = self.showSystemBars()

/**
 * The returned delegate has Fragment as its thisRef type, so it can only back a property declared
 * in a Fragment. In Kotlin, T is inferred from the property's declared binding type, as in val
 * binding: SomeBinding by viewBindingDelegate(this).
 */
@JvmName("viewBindingDelegateOf")
fun <T: ViewBinding> viewBindingDelegate(self: Fragment): ReadWriteProperty<Fragment, T> = self.viewBindingDelegate()

fun Service.startForegroundCompat(notificationId: Int) = startForegroundDefault(notificationId)

@JvmName("startForegroundCompatOf")
fun startForegroundCompat(self: Service, notificationId: Int) = self.startForegroundDefault(notificationId)

fun Activity.finishOkWithIntent(intent: Intent?) = finishWithOkIntent(intent)

@JvmName("finishOkWithIntentOf")
fun finishOkWithIntent(self: Activity, intent: Intent?) = self.finishWithOkIntent(intent)

fun Context.getStatusBarHeight(): Int = statusBarHeight

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(self: Context): Int = self.statusBarHeight

fun Fragment.needsLocationRationale(): Boolean = shouldShowLocationRationale()

@JvmName("needsLocationRationaleOf")
fun needsLocationRationale(self: Fragment): Boolean = self.shouldShowLocationRationale()

fun Fragment.needsFineLocationRationale() = shouldShowFineLocationRationale()

@JvmName("needsFineLocationRationaleOf")
fun needsFineLocationRationale(self: Fragment) = self.shouldShowFineLocationRationale()

fun Service.showForegroundNotification(notificationId: Int, customize: (NotificationCompat.Builder.() -> Unit)) = startForegroundNotification(notificationId, customize)

@JvmName("showForegroundNotificationOf")
fun showForegroundNotification(self: Service, notificationId: Int, customize: (NotificationCompat.Builder.() -> Unit)) = self.startForegroundNotification(notificationId, customize)

fun Activity.finishOkWithBundle(bundle: Bundle?) = finishWithOkBundle(bundle)

@JvmName("finishOkWithBundleOf")
fun finishOkWithBundle(self: Activity, bundle: Bundle?) = self.finishWithOkBundle(bundle)

fun Fragment.showAppSettings() = openAppSettings()

@JvmName("showAppSettingsOf")
fun showAppSettings(self: Fragment) = self.openAppSettings()

/**
 * The cancellation cause defaults to null for Kotlin callers of either form. Java callers must
 * pass it, null included.
 */
fun Job.cancelJob(cancellationException: CancellationException? = null) = cancelIfActive(cancellationException)

@JvmName("cancelJobOf")
fun cancelJob(self: Job, cancellationException: CancellationException? = null) = self.cancelIfActive(cancellationException)

fun Context.getThemeColor(color: Int): Int = getColorCompat(color)

@JvmName("getThemeColorOf")
fun getThemeColor(self: Context, color: Int): Int = self.getColorCompat(color)

fun ViewPager2.showPreviousPage() = goToPreviousPage()

@JvmName("showPreviousPageOf")
fun showPreviousPage(self: ViewPager2) = self.goToPreviousPage()

fun Context.getScreenWidth(): Int = screenWidth

@JvmName("getScreenWidthOf")
fun getScreenWidth(self: Context): Int = self.screenWidth

/**
 * J is bounded by Job?, so a property using this delegate may hold null. The delegate's thisRef
 * type is Any, so it works in any class. With no receiver, there is nothing to move into the
 * parameter list and no clash to avoid, which is why it has no Of form. The same applies to
 * secondsUntil, daysSince, clampInt and the other receiver-less functions.
 */
fun <J : Job?> jobDelegate(cancellation: CancellationException? = null): ReadWriteProperty<Any, J> = cancelJobOnReplace(cancellation)

fun Fragment.getSupportActionBar(): ActionBar = getActionBarOf()

@JvmName("getSupportActionBarOf")
fun getSupportActionBar(self: Fragment): ActionBar = self.getActionBarOf()

fun Toolbar.getToolbarTitleView(): TextView? = findTitleTextView()

@JvmName("getToolbarTitleViewOf")
fun getToolbarTitleView(self: Toolbar): TextView? = self.findTitleTextView()

/**
 * The spread operator passes the caller's delimiters on as a fresh array. A call with no
 * delimiters passes an empty array, so handling of that case is left to splitAndJoin.
 */
fun String.formatWith(vararg delimiters: String): String = splitAndJoin(*delimiters)

@JvmName("formatWithOf")
fun formatWith(self: String, vararg delimiters: String): String = self.splitAndJoin(*delimiters)

fun secondsUntil(milliseconds: Long): Long = getSecondsUntil(milliseconds)

fun Activity.applyPrimaryNavigationBarColor() = setNavigationBarPrimaryColor()

@JvmName("applyPrimaryNavigationBarColorOf")
fun applyPrimaryNavigationBarColor(self: Activity) = self.setNavigationBarPrimaryColor()

fun FragmentActivity.isFragmentShown(tag: String) = isFragmentVisible(tag)

@JvmName("isFragmentShownOf")
fun isFragmentShown(self: FragmentActivity, tag: String) = self.isFragmentVisible(tag)

fun Context.dismissNotification(notificationId: Int) = cancelNotification(notificationId)

@JvmName("dismissNotificationOf")
fun dismissNotification(self: Context, notificationId: Int) = self.cancelNotification(notificationId)

// Every non-null value: observeOnce would stop after the first one, and the callers' streams (the
// connection screen's states and actions, menus, events) go on.
fun <T> LiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, observeFunction: (t: T) -> Any) =
    observe(lifecycleOwner) { t -> t?.let { observeFunction(it) } }

/**
 * Java callers get the same filtering as the extension above. The value is checked with ?.let, so
 * observeFunction runs only when it is non-null. For values a, null, b, the callback sees a and
 * then b. Whatever the callback returns is discarded, since the type Any only lets both Unit and
 * value-returning lambdas fit. LiveData removes the observer when the owner is destroyed. When the
 * owner becomes active again, LiveData redelivers the current value, which the callback sees again
 * if it is non-null.
 */
@JvmName("observeNonNullOf")
fun <T> observeNonNull(self: LiveData<T>, lifecycleOwner: LifecycleOwner, observeFunction: (t: T) -> Any) =
    self.observeNonNull(lifecycleOwner, observeFunction)

fun LatLng?.latitudeOf(): Double = latitudeOrInvalid

@JvmName("latitudeOfOf")
fun latitudeOf(self: LatLng?): Double = self.latitudeOrInvalid

fun ViewPager2.showPreviousPageIfPossible(): Boolean = goToPreviousPageIfPossible()

@JvmName("showPreviousPageIfPossibleOf")
fun showPreviousPageIfPossible(self: ViewPager2): Boolean = self.goToPreviousPageIfPossible()

fun View.getViewWidth(): Int = viewWidth

@JvmName("getViewWidthOf")
fun getViewWidth(self: View): Int = self.viewWidth

fun String.stripPrefix(vararg prefixes: String): String = removePrefixIfPresent(*prefixes)

@JvmName("stripPrefixOf")
fun stripPrefix(self: String, vararg prefixes: String): String = self.removePrefixIfPresent(*prefixes)

/**
 * The call without an argument resolves to an extension getFirstChildView on ViewGroup, not to the
 * Of function at 278, which goes through getChildAtZero. The two therefore reach different
 * delegates, so a change to one does not change the other. Both are declared to return a non-null
 * View.
 */
fun ViewGroup.getRootChildView(): View = getFirstChildView()

@JvmName("getRootChildViewOf")
fun getRootChildView(self: ViewGroup): View = self.getFirstChildView()

fun RecyclerView.smoothScrollToCenter(position: Int) = smoothScrollToCenteredPosition(position)

@JvmName("smoothScrollToCenterOf")
fun smoothScrollToCenter(self: RecyclerView, position: Int) = self.smoothScrollToCenteredPosition(position)

/**
 * The result is nullable, so callers must handle a null ErrorMessage, for example by falling back
 * to getExceptionMessage.
 */
fun Exception.toErrorMessage(): ErrorMessage? = parseErrorResponse()

@JvmName("toErrorMessageOf")
fun toErrorMessage(self: Exception): ErrorMessage? = self.parseErrorResponse()

fun daysSince(time: Long): Long = getDaysSince(time)

fun FragmentActivity.dismissFragmentsByTag(vararg tags: String) = dismissFragments(*tags)

@JvmName("dismissFragmentsByTagOf")
fun dismissFragmentsByTag(self: FragmentActivity, vararg tags: String) = self.dismissFragments(*tags)

fun ViewGroup.setOnChildAddedListener(block: (parent: View, child: View) -> Unit) = setOnChildChangeListener(block)

@JvmName("setOnChildAddedListenerOf")
fun setOnChildAddedListener(self: ViewGroup, block: (parent: View, child: View) -> Unit) = self.setOnChildChangeListener(block)

/**
 * Here the Int receiver becomes the first argument. From Java, dpToPx(8, context) runs the same
 * code as 8.dpToPx(context) in Kotlin.
 */
@JvmName("dpToPxOf")
fun dpToPx(self: Int, context: Context): Int = self.dpToPx(context)

@JvmName("getItemIdAtOf")
fun getItemIdAt(self: RecyclerView, position: Int) = self.getItemIdAt(position)

fun Activity.finishCanceledWithIntent(intent: Intent?) = finishWithIntent(intent)

@JvmName("finishCanceledWithIntentOf")
fun finishCanceledWithIntent(self: Activity, intent: Intent?) = self.finishWithIntent(intent)

fun Activity.finishCanceledWithBundle(bundle: Bundle?) = finishWithBundle(bundle)

@JvmName("finishCanceledWithBundleOf")
fun finishCanceledWithBundle(self: Activity, bundle: Bundle?) = self.finishWithBundle(bundle)

/**
 * As with the other Of-only forms, self.setResultAndFinish(...) resolves to the Activity extension
 * with three parameters. It cannot reach this four-parameter function, which takes no receiver.
 */
@JvmName("setResultAndFinishOf")
fun setResultAndFinish(self: Activity, result: Int, transitionAnimation: Boolean, intent: Intent?) = self.setResultAndFinish(result, transitionAnimation, intent)

fun LocaleListCompat.getPrimaryLocale(): Locale? = getFirstLocale()

@JvmName("getPrimaryLocaleOf")
fun getPrimaryLocale(self: LocaleListCompat): Locale? = self.getFirstLocale()

fun rotateBitmapForExif(bitmap: Bitmap, orientation: Int): Bitmap = rotateBitmapByExif(bitmap, orientation)

fun Calendar.formatCalendar(): String = formatTime()

@JvmName("formatCalendarOf")
fun formatCalendar(self: Calendar): String = self.formatTime()

@JvmName("formatDateOf")
fun formatDate(self: Date, simpleDateFormat: SimpleDateFormat): String = self.formatDate(simpleDateFormat)

fun Fragment.getHostActivity() = requireAppCompatActivity()

@JvmName("getHostActivityOf")
fun getHostActivity(self: Fragment) = self.requireAppCompatActivity()

@JvmName("getLocaleListOf")
fun getLocaleList(self: Configuration): LocaleListCompat = self.getLocaleList()

fun Context.getStyledDrawable(styleRes: Int, drawableRes: Int): Drawable? = getThemedDrawable(styleRes, drawableRes)

@JvmName("getStyledDrawableOf")
fun getStyledDrawable(self: Context, styleRes: Int, drawableRes: Int): Drawable? = self.getThemedDrawable(styleRes, drawableRes)

fun Resources.getDimensionValue(dimenRes: Int): Float = getDimensionFloat(dimenRes)

@JvmName("getDimensionValueOf")
fun getDimensionValue(self: Resources, dimenRes: Int): Float = self.getDimensionFloat(dimenRes)

fun Context.getResourceIdByName(name: String): Int = getStringIdentifier(name)

@JvmName("getResourceIdByNameOf")
fun getResourceIdByName(self: Context, name: String): Int = self.getStringIdentifier(name)

@JvmName("createLocalizedResourcesOf")
fun createLocalizedResources(self: Context, l: Locale): Resources = self.createLocalizedResources(l)

fun readLogcatSince(startTimestamp: Long, includeTags: Collection<String>, dateFormat: SimpleDateFormat): String = readLogcat(startTimestamp, includeTags, dateFormat)

fun Toolbar.getToolbarNavigationButton(): View? = findNavigationButton()

@JvmName("getToolbarNavigationButtonOf")
fun getToolbarNavigationButton(self: Toolbar): View? = self.findNavigationButton()

fun Context.getNotificationManager(): NotificationManager = notificationManager

@JvmName("getNotificationManagerOf")
fun getNotificationManager(self: Context): NotificationManager = self.notificationManager

fun readExifOrientation(photoPath: String): Int = getExifOrientation(photoPath)

/**
 * This function and getResourceStringFilledWith below pass the same arguments to the same
 * getResourceStringWithKey. For equal inputs, the two names always return the same string.
 */
fun View.getStringFilledWith(stringResId: Int, key: String): String = getResourceStringWithKey(stringResId, key)

@JvmName("getStringFilledWithOf")
fun getStringFilledWith(self: View, stringResId: Int, key: String): String = self.getResourceStringWithKey(stringResId, key)

fun View.getResourceStringFilledWith(stringResId: Int, key: String): String = getResourceStringWithKey(stringResId, key)

@JvmName("getResourceStringFilledWithOf")
fun getResourceStringFilledWith(self: View, stringResId: Int, key: String): String = self.getResourceStringWithKey(stringResId, key)

/**
 * Kotlin callers can write context.inflateView(R.layout.row), which passes a null viewRoot and
 * attachToRoot false. The Of form repeats the same defaults. Java callers must supply all three
 * values.
 */
fun Context.inflateView(layoutRes: Int, viewRoot: ViewGroup? = null, attachToRoot: Boolean = false): View = inflateLayout(layoutRes, viewRoot, attachToRoot)

@JvmName("inflateViewOf")
fun inflateView(self: Context, layoutRes: Int, viewRoot: ViewGroup? = null, attachToRoot: Boolean = false): View = self.inflateLayout(layoutRes, viewRoot, attachToRoot)

fun FragmentActivity.isFragmentTagAdded(tag: String) = isFragmentAdded(tag)

@JvmName("isFragmentTagAddedOf")
fun isFragmentTagAdded(self: FragmentActivity, tag: String) = self.isFragmentAdded(tag)

fun Fragment.isWorkScheduled(workManager: WorkManager): Boolean = hasActiveReminder(workManager)

@JvmName("isWorkScheduledOf")
fun isWorkScheduled(self: Fragment, workManager: WorkManager): Boolean = self.hasActiveReminder(workManager)

/**
 * The result is a Lazy, so it can be used as val data by liveDataBuilder { ... }. The property
 * then reads the LiveData from the Lazy's value when first accessed, rather than storing a
 * LiveData directly.
 */
fun <T> liveDataBuilder(function: suspend LiveDataScope<T>.() -> Unit): Lazy<LiveData<T>> = lazyLiveData(function)

fun <T> asLiveDataList(vararg values: T): LiveData<List<T>> = liveListOf(*values)

fun WebView.loadHtml(htmlString: String) = loadHtmlString(htmlString)

@JvmName("loadHtmlOf")
fun loadHtml(self: WebView, htmlString: String) = self.loadHtmlString(htmlString)

fun ImageSwitcher.setImageUri(path: Uri) = loadImageInto(path)

@JvmName("setImageUriOf")
fun setImageUri(self: ImageSwitcher, path: Uri) = self.loadImageInto(path)

fun ViewPager2.showNextPage() = goToNextPage()

@JvmName("showNextPageOf")
fun showNextPage(self: ViewPager2) = self.goToNextPage()

fun <T> LiveData<T>.nonNullLiveData(): LiveData<T> = toMediatorLiveData()

@JvmName("nonNullLiveDataOf")
fun <T> nonNullLiveData(self: LiveData<T>): LiveData<T> = self.toMediatorLiveData()

fun clampInt(value: Int, min: Int, max: Int) = clamp(value, min, max)

fun <T> MediatorLiveData<T>.mergeLiveData(trigger: MutableLiveData<T>): NonNullMediatorLiveData<T> = addTrigger(trigger)

@JvmName("mergeLiveDataOf")
fun <T> mergeLiveData(self: MediatorLiveData<T>, trigger: MutableLiveData<T>): NonNullMediatorLiveData<T> = self.addTrigger(trigger)

fun <T> MediatorLiveData<T>.mergeAllLiveData(vararg trigger: MutableLiveData<T>): NonNullMediatorLiveData<T> = addTriggers(*trigger)

@JvmName("mergeAllLiveDataOf")
fun <T> mergeAllLiveData(self: MediatorLiveData<T>, vararg trigger: MutableLiveData<T>): NonNullMediatorLiveData<T> = self.addTriggers(*trigger)

/**
 * Unlike observeNonNull, whose null filtering is written in this file, this wrapper hands the
 * callback to observeValues unchanged. Any handling of null values is therefore up to that
 * delegate.
 */
fun <T> LiveData<T>.observeLiveData(lifecycleOwner: LifecycleOwner, observeFunction: (t: T) -> Unit) = observeValues(lifecycleOwner, observeFunction)

@JvmName("observeLiveDataOf")
fun <T> observeLiveData(self: LiveData<T>, lifecycleOwner: LifecycleOwner, observeFunction: (t: T) -> Unit) = self.observeValues(lifecycleOwner, observeFunction)

/**
 * The callback takes no argument, so T only matches the LiveData's element type and is never seen
 * by the caller.
 */
fun <T> LiveData<T>.observeSignalOnce(lifecycleOwner: LifecycleOwner, observeFunction: () -> Unit) = observeUnitOnce(lifecycleOwner, observeFunction)

@JvmName("observeSignalOnceOf")
fun <T> observeSignalOnce(self: LiveData<T>, lifecycleOwner: LifecycleOwner, observeFunction: () -> Unit) = self.observeUnitOnce(lifecycleOwner, observeFunction)

/**
 * The block has V as its receiver, so inside it this is the same view with its exact type, for
 * example a TextView, and no cast is needed. postBlockDelayed below keeps the same typing.
 */
fun <V : View> V.postBlock(function: V.() -> Unit) = postWith(function)

@JvmName("postBlockOf")
fun <V : View> postBlock(self: V, function: V.() -> Unit) = self.postWith(function)

fun <V : View> V.postBlockDelayed(delayMillis: Long, function: V.() -> Unit) = postDelayedWith(delayMillis, function)

@JvmName("postBlockDelayedOf")
fun <V : View> postBlockDelayed(self: V, delayMillis: Long, function: V.() -> Unit) = self.postDelayedWith(delayMillis, function)

fun disableViewsForDelay(vararg views: View) = disableAllForDelay(*views)

/**
 * Both forms default the delay to 500 for Kotlin callers. Java callers must pass a value, and it
 * goes to disableForDelay unchanged.
 */
fun View.disableTemporarily(delay: Long = 500) = disableForDelay(delay)

@JvmName("disableTemporarilyOf")
fun disableTemporarily(self: View, delay: Long = 500) = self.disableForDelay(delay)

fun <E> MutableList<E>.removeFirstWhere(predicate: (first: E, second: E) -> Boolean) = removeFirstMatching(predicate)

@JvmName("removeFirstWhereOf")
fun <E> removeFirstWhere(self: MutableList<E>, predicate: (first: E, second: E) -> Boolean) = self.removeFirstMatching(predicate)

fun Uri.normalizeUri(): Uri = toFileUriIfNeeded()

@JvmName("normalizeUriOf")
fun normalizeUri(self: Uri): Uri = self.toFileUriIfNeeded()

fun Context.createConfigurationResources(demoMode: Boolean, locale: Locale?): Resources = getLocalizedResources(demoMode, locale)

@JvmName("createConfigurationResourcesOf")
fun createConfigurationResources(self: Context, demoMode: Boolean, locale: Locale?): Resources = self.getLocalizedResources(demoMode, locale)

fun Bitmap.rotateBy(degrees: Float): Bitmap = rotateBitmap(degrees)

@JvmName("rotateByOf")
fun rotateBy(self: Bitmap, degrees: Float): Bitmap = self.rotateBitmap(degrees)

/**
 * This function and setOnClickAction below forward to two setClickListener overloads. Kotlin
 * chooses between them by argument count: with a debounceMillis value, or with only the listener.
 */
fun View.setDebouncedClickListener(debounceMillis: Long, clickListener: () -> Unit) = setClickListener(debounceMillis, clickListener)

@JvmName("setDebouncedClickListenerOf")
fun setDebouncedClickListener(self: View, debounceMillis: Long, clickListener: () -> Unit) = self.setClickListener(debounceMillis, clickListener)

fun View.setOnClickAction(clickListener: () -> Unit) = setClickListener(clickListener)

@JvmName("setOnClickActionOf")
fun setOnClickAction(self: View, clickListener: () -> Unit) = self.setClickListener(clickListener)

fun ViewPager2.movePageBy(modifier: Int, smoothScroll: Boolean) = setPageClamped(modifier, smoothScroll)

@JvmName("movePageByOf")
fun movePageBy(self: ViewPager2, modifier: Int, smoothScroll: Boolean) = self.setPageClamped(modifier, smoothScroll)

fun Activity.applyNavigationBarColor(color: Int) = setNavigationBarColorRes(color)

@JvmName("applyNavigationBarColorOf")
fun applyNavigationBarColor(self: Activity, color: Int) = self.setNavigationBarColorRes(color)

/**
 * The tags to dismiss come after tag as a vararg. showDialogFragment(fm, "main", "a", "b") passes
 * "main" as tag and "a" and "b" as the tags to dismiss. With no extra tags, an empty array is
 * passed.
 */
fun DialogFragment.showDialogFragment(fragmentManager: FragmentManager, tag: String, vararg tagsToBeDismissed: String) = showAndDismissOthers(fragmentManager, tag, *tagsToBeDismissed)

@JvmName("showDialogFragmentOf")
fun showDialogFragment(self: DialogFragment, fragmentManager: FragmentManager, tag: String, vararg tagsToBeDismissed: String) = self.showAndDismissOthers(fragmentManager, tag, *tagsToBeDismissed)

/**
 * Starting takes a java.lang.Class, while stopServiceOfKClass below takes a KClass. A Kotlin
 * caller therefore passes MyService::class.java here and MyService::class there.
 */
fun Context.startServiceOf(serviceClass: Class<out Service>) = startForegroundServiceClass(serviceClass)

@JvmName("startServiceOfOf")
fun startServiceOf(self: Context, serviceClass: Class<out Service>) = self.startForegroundServiceClass(serviceClass)

fun Context.stopServiceOfKClass(serviceClass: KClass<out Service>) = stopForegroundService(serviceClass)

@JvmName("stopServiceOfKClassOf")
fun stopServiceOfKClass(self: Context, serviceClass: KClass<out Service>) = self.stopForegroundService(serviceClass)

fun <T> List<T>.toMutableArrayList(): ArrayList<T> = toArrayList()

@JvmName("toMutableArrayListOf")
fun <T> toMutableArrayList(self: List<T>): ArrayList<T> = self.toArrayList()

/**
 * Only maps with String keys are accepted, because the receiver type is Map<String, V>. Placing
 * each value into the Bundle is done by mapToBundle.
 */
fun <V> Map<String, V>.toBundle(): Bundle = mapToBundle()

@JvmName("toBundleOf")
fun <V> toBundle(self: Map<String, V>): Bundle = self.mapToBundle()

fun Exception.getExceptionMessage(): String = getErrorMessage()

@JvmName("getExceptionMessageOf")
fun getExceptionMessage(self: Exception): String = self.getErrorMessage()

/**
 * The Triple's element types are passed on as they are, String, Int, Int, together with the
 * Context used by formatTemplate.
 */
fun formatTripleText(twoParametersString: Triple<String, Int, Int>, context: Context): String = formatTemplate(twoParametersString, context)

fun Context.unregisterReceiverQuietly(receiver: BroadcastReceiver) = unregisterQuietly(receiver)

@JvmName("unregisterReceiverQuietlyOf")
fun unregisterReceiverQuietly(self: Context, receiver: BroadcastReceiver) = self.unregisterQuietly(receiver)

/**
 * The receiver string is the content, and fileName names the file. The File returned by
 * writeTextToCacheFile is passed back unchanged.
 */
fun String.writeToCacheFile(context: Context, fileName: String): File = writeTextToCacheFile(context, fileName)

@JvmName("writeToCacheFileOf")
fun writeToCacheFile(self: String, context: Context, fileName: String): File = self.writeTextToCacheFile(context, fileName)

val View.layoutInflater: LayoutInflater
    /**
     * Without this rename, the getter would compile to getLayoutInflater(View) and clash with the
     * extension function at 281. The Kotlin property name and the function both still read
     * inflaterOf.
     */
    @JvmName("layoutInflaterProperty") get() = inflaterOf

val Fragment.hostActivity: AppCompatActivity
    /**
     * The getter would otherwise compile to getHostActivity(Fragment), the same JVM signature as
     * the extension at 541. Both reach requireAppCompatActivity, so the property and the function
     * return the same activity.
     */
    @JvmName("hostActivityProperty") get() = requireAppCompatActivity()

val Fragment.supportActionBar: ActionBar
    /**
     * The rename avoids a clash with getSupportActionBar(Fragment) from the extension at 419.
     * Reading the property calls getActionBarOf on every access, just as the function does.
     */
    @JvmName("supportActionBarProperty") get() = getActionBarOf()
