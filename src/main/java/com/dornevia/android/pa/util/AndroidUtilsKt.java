package com.dornevia.android.pa.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.RequiresPermission;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;

import com.google.android.gms.maps.model.LatLng;
import com.dornevia.android.pa.consent.model.ErrorMessage;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KClass;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

/**
 * Static entry points that forward each call unchanged to
 * AndroidExtensionUtils__AndroidExtensionsKt. The first parameter of every `$this$...` method is
 * the Kotlin extension receiver. Nothing here adds logic, so handling of null, empty or failing
 * input is whatever the delegate does. Changing a signature here affects callers but not
 * behaviour.
 */
public final class AndroidUtilsKt {
   public static final void dispatchLifecycleEvent(Lifecycle $this$dispatchLifecycleEvent, LifecycleObserver observer, Lifecycle.Event event) {
      AndroidExtensionUtils__AndroidExtensionsKt.addObserverAutoRemove($this$dispatchLifecycleEvent, observer, event);
   }

   public static final void setFullScreen(Activity $this$setFullScreen) {
      AndroidExtensionUtils__AndroidExtensionsKt.setStatusBarPrimaryColor($this$setFullScreen);
   }

   public static final void setKeepScreenOn(Activity $this$setKeepScreenOn) {
      AndroidExtensionUtils__AndroidExtensionsKt.finishWithEmptyResult($this$setKeepScreenOn);
   }

   public static final String getDrawableResourceName(Context $this$getDrawableResourceName, @DrawableRes int drawableId) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getResourceEntryName2($this$getDrawableResourceName, drawableId);
   }

   public static final int[] getLocationOnScreen(View $this$getLocationOnScreen) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getLocationOnScreen($this$getLocationOnScreen);
   }

   public static final int getViewPosition(View $this$getViewPosition) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getScreenX($this$getViewPosition);
   }

   public static final void showView(View $this$showView) {
      AndroidExtensionUtils__AndroidExtensionsKt.setGone($this$showView);
   }

   public static final void hideView(View $this$hideView) {
      AndroidExtensionUtils__AndroidExtensionsKt.hideKeyboard($this$hideView);
   }

   public static final void makeInvisible(View $this$makeInvisible) {
      AndroidExtensionUtils__AndroidExtensionsKt.hideWithScale($this$makeInvisible);
   }

   public static final void makeGone(View $this$makeGone) {
      AndroidExtensionUtils__AndroidExtensionsKt.setInvisible($this$makeGone);
   }

   public static final void makeVisible(View $this$makeVisible) {
      AndroidExtensionUtils__AndroidExtensionsKt.resetScale($this$makeVisible);
   }

   public static final void makeEnabled(View $this$makeEnabled) {
      AndroidExtensionUtils__AndroidExtensionsKt.showKeyboard($this$makeEnabled);
   }

   public static final boolean isViewVisible(View $this$isViewVisible) {
      return AndroidExtensionUtils__AndroidExtensionsKt.performClickSilently($this$isViewVisible);
   }

   public static final void disableView(View $this$disableView) {
      AndroidExtensionUtils__AndroidExtensionsKt.setLightNavigationBar($this$disableView);
   }

   public static final void removeFromParent(View $this$removeFromParent) {
      AndroidExtensionUtils__AndroidExtensionsKt.setLightStatusBar($this$removeFromParent);
   }

   public static final void clearFocus(View $this$clearFocus) {
      AndroidExtensionUtils__AndroidExtensionsKt.showWithScale($this$clearFocus);
   }

   public static final void resetView(View $this$resetView) {
      AndroidExtensionUtils__AndroidExtensionsKt.setVisible($this$resetView);
   }

   /**
    * The snap helper and the RecyclerView are both passed through as given. Nothing here guards
    * against calling this twice on the same view.
    */
   public static final void attachSnapHelper(SnapHelper $this$attachSnapHelper, RecyclerView recyclerView) {
      AndroidExtensionUtils__AndroidExtensionsKt.attachSnapHelper($this$attachSnapHelper, recyclerView);
   }

   public static final double latitudeOf(LatLng $this$latitudeOf) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getLongitudeOrInvalid($this$latitudeOf);
   }

   public static final View getFirstChildView(ViewGroup $this$firstChildView) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getChildAtZero($this$firstChildView);
   }

   public static final LayoutInflater getLayoutInflater(View $this$layoutInflater) {
      return AndroidExtensionUtils__AndroidExtensionsKt.inflaterOf($this$layoutInflater);
   }

   /**
    * The annotation only lets lint check call sites for the network-state permission. Nothing is
    * checked at runtime at this layer.
    */
   @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
   public static final boolean isNetworkAvailable(Context $this$isNetworkAvailable) {
      return AndroidExtensionUtils__AndroidExtensionsKt.isNetworkConnected($this$isNetworkAvailable);
   }

   public static final boolean isAirplaneModeOn(Context $this$isAirplaneModeOn) {
      return AndroidExtensionUtils__AndroidExtensionsKt.isLocationEnabled($this$isAirplaneModeOn);
   }

   public static final boolean isDarkModeEnabled(Context $this$isDarkModeEnabled) {
      return AndroidExtensionUtils__AndroidExtensionsKt.isDarkMode($this$isDarkModeEnabled);
   }

   public static final void openAppSettings(Context $this$openAppSettings) {
      AndroidExtensionUtils__AndroidExtensionsKt.openBluetoothSettings($this$openAppSettings);
   }

   public static final void restartApp(Context $this$restartApp) {
      AndroidExtensionUtils__AndroidExtensionsKt.openSoundSettings($this$restartApp);
   }

   /**
    * T is inferred at the call site. Nothing here ties it to the binding class generated for
    * layoutId.
    */
   public static final <T extends ViewDataBinding> T inflateBinding(AppCompatActivity $this$inflateBinding, @LayoutRes int layoutId) {
      return AndroidExtensionUtils__AndroidExtensionsKt.setContentViewBinding($this$inflateBinding, layoutId);
   }

   public static final int getViewWidth(View $this$viewWidth) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getViewHeight($this$viewWidth);
   }

   /**
    * The pair holds two Integer values in the order the delegate produces them; they are boxed
    * because Pair is generic.
    */
   public static final Pair<Integer, Integer> getViewSize(View $this$viewSize) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getViewSize($this$viewSize);
   }

   public static final WindowManager getWindowManager(Context $this$windowManager) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getWindowManager($this$windowManager);
   }

   public static final Animation loadAnimation(Context $this$loadAnimation, int animResId) {
      return AndroidExtensionUtils__AndroidExtensionsKt.loadAnimation($this$loadAnimation, animResId);
   }

   public static final void finishWithoutAnimation(Activity $this$finishWithoutAnimation) {
      AndroidExtensionUtils__AndroidExtensionsKt.setTransparentStatusBar($this$finishWithoutAnimation);
   }

   /**
    * The inflater, layout id and container go through unchanged. Any attach-to-parent choice is
    * made by the delegate, not here.
    */
   public static final <T extends ViewDataBinding> T inflateFragmentBinding(Fragment $this$inflateBinding, LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup container) {
      return AndroidExtensionUtils__AndroidExtensionsKt.bindFragmentLayout($this$inflateBinding, inflater, layoutId, container);
   }

   public static final View getLastChildView(ViewGroup $this$lastChildView) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getSecondChild($this$lastChildView);
   }

   public static final Drawable loadDrawable(Context $this$loadDrawable, int drawableId) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getDrawableRes($this$loadDrawable, drawableId);
   }

   public static final void recreateActivity(Activity $this$recreateActivity) {
      AndroidExtensionUtils__AndroidExtensionsKt.finishActivityQuietly($this$recreateActivity);
   }

   public static final void dismissKeyboard(Activity $this$dismissKeyboard) {
      AndroidExtensionUtils__AndroidExtensionsKt.showSystemBars($this$dismissKeyboard);
   }

   /**
    * Returns the delegate's property delegate as is. The Fragment receiver is only used to build
    * it.
    */
   public static final <T extends ViewBinding> ReadWriteProperty<Fragment, T> viewBindingDelegate(Fragment $this$viewBinding) {
      return AndroidExtensionUtils__AndroidExtensionsKt.viewBindingDelegate($this$viewBinding);
   }

   /**
    * notificationId goes through unchanged, so a caller that later updates or cancels the
    * notification must use the same id.
    */
   public static final void startForegroundCompat(Service $this$startForegroundCompat, int notificationId) {
      AndroidExtensionUtils__AndroidExtensionsKt.startForegroundDefault($this$startForegroundCompat, notificationId);
   }

   public static final void startActivityCompat(Activity $this$startActivityCompat, Intent intent) {
      AndroidExtensionUtils__AndroidExtensionsKt.finishWithOkIntent($this$startActivityCompat, intent);
   }

   public static final int getNavigationBarHeight(Context $this$navigationBarHeight) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getStatusBarHeight($this$navigationBarHeight);
   }

   public static final boolean isFragmentResumed(Fragment $this$isResumedCompat) {
      return AndroidExtensionUtils__AndroidExtensionsKt.shouldShowLocationRationale($this$isResumedCompat);
   }

   public static final boolean isFragmentVisible(Fragment $this$isVisibleCompat) {
      return AndroidExtensionUtils__AndroidExtensionsKt.shouldShowFineLocationRationale($this$isVisibleCompat);
   }

   /**
    * The builder block runs inside the delegate. Whether it runs before the foreground call, and
    * how often, is up to that code.
    */
   public static final void showForegroundNotification(Service $this$showForegroundNotification, int notificationId, Function1<? super NotificationCompat.Builder, Unit> block) {
      AndroidExtensionUtils__AndroidExtensionsKt.startForegroundNotification($this$showForegroundNotification, notificationId, block);
   }

   public static final void restoreActivityState(Activity $this$restoreActivityState, Bundle savedInstanceState) {
      AndroidExtensionUtils__AndroidExtensionsKt.finishWithOkBundle($this$restoreActivityState, savedInstanceState);
   }

   public static final void refreshFragment(Fragment $this$refreshFragment) {
      AndroidExtensionUtils__AndroidExtensionsKt.openAppSettings($this$refreshFragment);
   }

   /**
    * The reason may be null, and that null is forwarded as is.
    */
   public static final void cancelJob(Job $this$cancelJobSafely, CancellationException reason) {
      AndroidExtensionUtils__AndroidExtensionsKt.cancelIfActive($this$cancelJobSafely, reason);
   }

   public static final int getThemeColor(Context $this$themeColor, int colorRes) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getColorCompat($this$themeColor, colorRes);
   }

   public static final void disableUserSwipe(ViewPager2 $this$disableUserSwipe) {
      AndroidExtensionUtils__AndroidExtensionsKt.goToPreviousPage($this$disableUserSwipe);
   }

   // Default-arguments variant
   public static void cancelJob$default(Job job, CancellationException reason, int mask, Object marker) {
      // The mask and marker go through untouched, so the delegate picks the defaults.
      AndroidExtensionUtils__AndroidExtensionsKt.cancelIfActive$default(job, reason, mask, marker);
   }

   public static final int getDisplayDensity(Context $this$displayDensity) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getScreenWidth($this$displayDensity);
   }

   /**
    * J is chosen by the caller. Only the reason reaches the delegate, so every property built with
    * the same reason shares it.
    */
   public static final <J extends Job> ReadWriteProperty<Object, J> jobDelegate(CancellationException reason) {
      return AndroidExtensionUtils__AndroidExtensionsKt.cancelJobOnReplace(reason);
   }

   public static final ActionBar getSupportActionBar(Fragment $this$supportActionBar) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getActionBarOf($this$supportActionBar);
   }

   // Default-arguments variant
   public static ReadWriteProperty jobDelegate$default(CancellationException reason, int mask, Object marker) {
      return AndroidExtensionUtils__AndroidExtensionsKt.cancelJobOnReplace$default(reason, mask, marker);
   }

   public static final TextView getToolbarTitleView(Toolbar $this$findTitleTextView) {
      return AndroidExtensionUtils__AndroidExtensionsKt.findTitleTextView($this$findTitleTextView);
   }

   /**
    * Java varargs: a call with no replacements arrives as an empty array, not null, and that array
    * is passed through.
    */
   public static final String formatWith(String $this$splitAndJoin, String... replacements) {
      return AndroidExtensionUtils__AndroidExtensionsKt.splitAndJoin($this$splitAndJoin, replacements);
   }

   public static final long roundToSecond(long $this$roundToSecond) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getSecondsUntil($this$roundToSecond);
   }

   public static final void setStatusBarTransparent(Activity $this$setStatusBarTransparent) {
      AndroidExtensionUtils__AndroidExtensionsKt.setNavigationBarPrimaryColor($this$setStatusBarTransparent);
   }

   public static final boolean hasPermission(FragmentActivity $this$hasPermission, String permission) {
      return AndroidExtensionUtils__AndroidExtensionsKt.isFragmentVisible($this$hasPermission, permission);
   }

   public static final void showToast(Context $this$showToast, int messageResId) {
      AndroidExtensionUtils__AndroidExtensionsKt.cancelNotification($this$showToast, messageResId);
   }

   public static final <T> void observeNonNull(LiveData<T> $this$observeNonNull, LifecycleOwner owner, Function1<? super T, ? extends Object> observer) {
      AndroidExtensionUtils__AndroidExtensionsKt.observeOnce($this$observeNonNull, owner, observer);
   }

   public static final double longitudeOf(LatLng $this$longitudeOf) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getLatitudeOrInvalid($this$longitudeOf);
   }

   public static final boolean hasNextPage(ViewPager2 $this$hasNextPage) {
      return AndroidExtensionUtils__AndroidExtensionsKt.goToPreviousPageIfPossible($this$hasNextPage);
   }

   public static final int getViewHeight(View $this$viewHeight) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getViewWidth($this$viewHeight);
   }

   /**
    * Varargs as in formatWith: zero suffixes give an empty array.
    */
   public static final String concatStrings(String $this$concatStrings, String... suffixes) {
      return AndroidExtensionUtils__AndroidExtensionsKt.removePrefixIfPresent($this$concatStrings, suffixes);
   }

   public static final View getRootChildView(ViewGroup $this$rootChildView) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getFirstChildView($this$rootChildView);
   }

   /**
    * The index is not range-checked here, so an index outside the adapter's items reaches the
    * delegate as is.
    */
   public static final void smoothScrollToPosition(RecyclerView $this$smoothScrollToPosition, int index) {
      AndroidExtensionUtils__AndroidExtensionsKt.smoothScrollToPosition($this$smoothScrollToPosition, index);
   }

   /**
    * Returns the channelId argument itself rather than anything from the delegate. Callers can
    * then pass the id straight on to a notification builder. The importance value and the
    * configuration block are forwarded unchanged.
    */
   public static final String createNotificationChannel(Context $this$createNotificationChannelCompat, String channelId, String channelName, int importance, Function1<? super NotificationChannel, Unit> block) {
      AndroidExtensionUtils__AndroidExtensionsKt.createNotificationChannel($this$createNotificationChannelCompat, channelId, channelName, importance, block);
      // This is the same reference that was passed in. A null channelId would come back as null.
      return channelId;
   }

   public static final ErrorMessage wrapException(Exception $this$wrapException) {
      return AndroidExtensionUtils__AndroidExtensionsKt.parseErrorResponse($this$wrapException);
   }

   // Default-arguments variant
   public static String createNotificationChannel$default(Context context, String channelId, String channelName, int importance, Function1 block, int mask, Object marker) {
      // Any default channel id chosen by the delegate is not what this method returns. The return
      // value is always the channelId parameter.
      AndroidExtensionUtils__AndroidExtensionsKt.createNotificationChannel$default(context, channelId, channelName, importance, block, mask, marker);
      return channelId;
   }

   public static final long roundDuration(long $this$roundDuration) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getDaysSince($this$roundDuration);
   }

   /**
    * Varargs: no permissions gives an empty array, which is forwarded as is.
    */
   public static final void requestPermissions(FragmentActivity $this$requestPermissionsCompat, String... permissions) {
      AndroidExtensionUtils__AndroidExtensionsKt.dismissFragments($this$requestPermissionsCompat, permissions);
   }

   public static final void forEachChild(ViewGroup $this$forEachChild, Function2<? super View, ? super View, Unit> action) {
      AndroidExtensionUtils__AndroidExtensionsKt.setOnChildChangeListener($this$forEachChild, action);
   }

   /**
    * The receiver is the dp amount. The Context is forwarded so the delegate can read it.
    */
   public static final int dpToPx(int $this$dpToPx, Context context) {
      return AndroidExtensionUtils__AndroidExtensionsKt.dpToPx($this$dpToPx, context);
   }

   /**
    * position is not checked against the adapter size at this layer.
    */
   public static final long getItemIdAt(RecyclerView $this$itemIdAt, int position) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getItemIdAt($this$itemIdAt, position);
   }

   public static final void startActivitySafely(Activity $this$startActivitySafely, Intent intent) {
      AndroidExtensionUtils__AndroidExtensionsKt.finishWithIntent($this$startActivitySafely, intent);
   }

   public static final void saveActivityState(Activity $this$saveActivityState, Bundle outState) {
      AndroidExtensionUtils__AndroidExtensionsKt.finishWithBundle($this$saveActivityState, outState);
   }

   /**
    * resultCode, the finish flag and data go through unchanged. data may be null.
    */
   public static final void setResultAndFinish(Activity $this$setResultAndFinish, int resultCode, boolean finish, Intent data) {
      AndroidExtensionUtils__AndroidExtensionsKt.setResultAndFinish($this$setResultAndFinish, resultCode, finish, data);
   }

   public static final Locale getPrimaryLocale(LocaleListCompat $this$primaryLocale) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getFirstLocale($this$primaryLocale);
   }

   public static final Bitmap tintBitmap(Bitmap $this$tintBitmap, int color) {
      return AndroidExtensionUtils__AndroidExtensionsKt.rotateBitmapByExif($this$tintBitmap, color);
   }

   public static final String formatCalendar(Calendar $this$formatCalendar) {
      return AndroidExtensionUtils__AndroidExtensionsKt.formatTime($this$formatCalendar);
   }

   /**
    * The format is supplied by the caller. SimpleDateFormat is not thread-safe, so a shared
    * instance must not be used from several threads at once.
    */
   public static final String formatDate(Date $this$formatDate, SimpleDateFormat format) {
      return AndroidExtensionUtils__AndroidExtensionsKt.formatDate($this$formatDate, format);
   }

   public static final AppCompatActivity getHostActivity(Fragment $this$hostActivity) {
      return AndroidExtensionUtils__AndroidExtensionsKt.requireAppCompatActivity($this$hostActivity);
   }

   public static final LocaleListCompat getLocaleList(Configuration $this$localeList) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getLocaleList($this$localeList);
   }

   /**
    * Two separate resource ids: a style and a drawable. Lint checks each one against its
    * annotation at call sites.
    */
   public static final Drawable getStyledDrawable(Context $this$getStyledDrawable, @StyleRes int styleResId, @DrawableRes int drawableResId) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getThemedDrawable($this$getStyledDrawable, styleResId, drawableResId);
   }

   public static final float getDimensionValue(Resources $this$getDimensionValue, @DimenRes int resId) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getDimensionFloat($this$getDimensionValue, resId);
   }

   public static final int getResourceIdByName(Context $this$getResourceIdByName, String resName) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getStringResourceId($this$getResourceIdByName, resName);
   }

   public static final Resources createLocalizedResources(Context $this$createLocalizedResources, Locale locale) {
      return AndroidExtensionUtils__AndroidExtensionsKt.createLocalizedResources($this$createLocalizedResources, locale);
   }

   /**
    * The collection and format are forwarded unchanged. An empty collection is not special-cased
    * here.
    */
   public static final String formatRelativeTime(long $this$formatRelativeTime, Collection<String> list, SimpleDateFormat format) {
      return AndroidExtensionUtils__AndroidExtensionsKt.readLogcat($this$formatRelativeTime, list, format);
   }

   public static final String toDisplayString(Object $this$toDisplayString) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getSimpleClassName($this$toDisplayString);
   }

   public static final View getToolbarNavigationButton(Toolbar $this$getNavigationButton) {
      return AndroidExtensionUtils__AndroidExtensionsKt.findNavigationButton($this$getNavigationButton);
   }

   public static final NotificationManager getNotificationManager(Context $this$notificationManager) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getNotificationManager($this$notificationManager);
   }

   public static final int getColorFromHex(String $this$getColorFromHex) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getExifOrientation($this$getColorFromHex);
   }

   public static final String getViewStringOr(View $this$getStringOr, @StringRes int resId, String fallback) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getStringWithKey($this$getStringOr, resId, fallback);
   }

   public static final String getContextStringOr(Context $this$getStringOr, @StringRes int resId, String fallback) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getResourceStringWithKey($this$getStringOr, resId, fallback);
   }

   /**
    * parent and attachToRoot go through unchanged. With attachToRoot set, the result depends on
    * LayoutInflater's rules for the root.
    */
   public static final View inflateView(Context $this$inflateView, @LayoutRes int layoutId, ViewGroup parent, boolean attachToRoot) {
      return AndroidExtensionUtils__AndroidExtensionsKt.inflateLayout($this$inflateView, layoutId, parent, attachToRoot);
   }

   // Default-arguments variant
   public static View inflateView$default(Context context, int layoutId, ViewGroup parent, boolean attachToRoot, int mask, Object marker) {
      return AndroidExtensionUtils__AndroidExtensionsKt.inflateLayout$default(context, layoutId, parent, attachToRoot, mask, marker);
   }

   public static final boolean isPermissionGranted(FragmentActivity $this$isPermissionGranted, String permission) {
      return AndroidExtensionUtils__AndroidExtensionsKt.isFragmentAdded($this$isPermissionGranted, permission);
   }

   public static final boolean isWorkScheduled(Fragment $this$isWorkScheduledCompat, WorkManager workManager) {
      return AndroidExtensionUtils__AndroidExtensionsKt.hasActiveReminder($this$isWorkScheduledCompat, workManager);
   }

   public static final <T> Lazy<LiveData<T>> liveDataBuilder(Function2<? super LiveDataScope<T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      return AndroidExtensionUtils__AndroidExtensionsKt.lazyLiveData(block);
   }

   /**
    * Varargs: no values gives an empty array, and the delegate receives it as is.
    */
   public static final <T> LiveData<List<T>> asLiveDataList(T... values) {
      return AndroidExtensionUtils__AndroidExtensionsKt.liveListOf(values);
   }

   public static final void loadHtml(WebView $this$loadHtmlString, String moduleHtml) {
      AndroidExtensionUtils__AndroidExtensionsKt.loadHtmlString($this$loadHtmlString, moduleHtml);
   }

   public static final void setImageUri(ImageSwitcher $this$loadImageInto, Uri uri) {
      AndroidExtensionUtils__AndroidExtensionsKt.loadImageInto($this$loadImageInto, uri);
   }

   public static final void resetPagerPosition(ViewPager2 $this$goToNextPage) {
      AndroidExtensionUtils__AndroidExtensionsKt.goToNextPage($this$goToNextPage);
   }

   public static final <T> LiveData<T> distinctLiveData(LiveData<T> $this$toMediatorLiveData) {
      return AndroidExtensionUtils__AndroidExtensionsKt.toMediatorLiveData($this$toMediatorLiveData);
   }

   /**
    * min and max are forwarded without checking their order. A call with min above max behaves as
    * the delegate decides.
    */
   public static final int clampInt(int $this$clamp, int min, int max) {
      return AndroidExtensionUtils__AndroidExtensionsKt.clamp($this$clamp, min, max);
   }

   public static final <T> NonNullMediatorLiveData<T> mergeLiveData(MediatorLiveData<T> $this$addTrigger, MutableLiveData<T> liveData) {
      return AndroidExtensionUtils__AndroidExtensionsKt.addTrigger($this$addTrigger, liveData);
   }

   /**
    * Varargs sources: zero sources arrive as an empty array. The same MediatorLiveData receiver is
    * handed to the delegate.
    */
   public static final <T> NonNullMediatorLiveData<T> mergeAllLiveData(MediatorLiveData<T> $this$mergeAll, MutableLiveData<T>... sources) {
      return AndroidExtensionUtils__AndroidExtensionsKt.addTriggers($this$mergeAll, sources);
   }

   public static final <T> void observeLiveData(LiveData<T> $this$observeWith, LifecycleOwner owner, Function1<? super T, Unit> observer) {
      AndroidExtensionUtils__AndroidExtensionsKt.observeWith($this$observeWith, owner, observer);
   }

   public static final <T> void observeTrigger(LiveData<T> $this$observeUnit, LifecycleOwner owner, Function0<Unit> observer) {
      AndroidExtensionUtils__AndroidExtensionsKt.observeUnit($this$observeUnit, owner, observer);
   }

   /**
    * This is a suspend function seen from Java. $completion is the continuation, and the Object
    * return may be the coroutine suspension marker instead of a Flow.
    */
   public static final <T> Object collectFlowState(Flow<? extends T> $this$observeLoading, Function1<? super Boolean, Unit> onLoadingChanged, Continuation<? super Flow<? extends T>> $completion) {
      return AndroidExtensionUtils__AndroidExtensionsKt.observeLoading($this$observeLoading, onLoadingChanged, $completion);
   }

   public static final <V extends View> void setClickListener(V $this$setClickListener, Function1<? super V, Unit> block) {
      AndroidExtensionUtils__AndroidExtensionsKt.postWith($this$setClickListener, block);
   }

   /**
    * delayTime is passed in the delegate's time unit with no conversion here.
    */
   public static final <V extends View> void setDebouncedClick(V $this$setDebouncedClick, long delayTime, Function1<? super V, Unit> block) {
      AndroidExtensionUtils__AndroidExtensionsKt.postDelayedWith($this$setDebouncedClick, delayTime, block);
   }

   /**
    * Varargs: no views gives an empty array.
    */
   public static final void hideViews(View... view) {
      AndroidExtensionUtils__AndroidExtensionsKt.disableAllForDelay(view);
   }

   public static final void setClickDebounce(View $this$setClickDebounce, long delayTime) {
      AndroidExtensionUtils__AndroidExtensionsKt.disableForDelay($this$setClickDebounce, delayTime);
   }

   // Default-arguments variant
   public static void setClickDebounce$default(View view, long delayTime, int mask, Object marker) {
      AndroidExtensionUtils__AndroidExtensionsKt.disableForDelay$default(view, delayTime, mask, marker);
   }

   /**
    * The predicate receives two list elements, and the list is handed over by reference.
    */
   public static final <E> void removeDuplicatesBy(List<E> $this$removeDuplicatesBy, Function2<? super E, ? super E, Boolean> predicate) {
      AndroidExtensionUtils__AndroidExtensionsKt.removeFirstMatching($this$removeDuplicatesBy, predicate);
   }

   public static final Uri normalizeUri(Uri $this$normalizeUri) {
      return AndroidExtensionUtils__AndroidExtensionsKt.toFileUriIfNeeded($this$normalizeUri);
   }

   public static final Resources createConfigurationResources(Context $this$createConfigurationResources, boolean fontScale, Locale locale) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getLocalizedResources($this$createConfigurationResources, fontScale, locale);
   }

   public static final Bitmap scaleBitmap(Bitmap $this$scaleBitmap, float scaleX) {
      return AndroidExtensionUtils__AndroidExtensionsKt.rotateBitmap($this$scaleBitmap, scaleX);
   }

   public static final void setClickListenerWithDelay(View $this$setClickListenerWithDelay, long debounceMs, Function0<Unit> block) {
      AndroidExtensionUtils__AndroidExtensionsKt.setDebouncedClickListener($this$setClickListenerWithDelay, debounceMs, block);
   }

   public static final void setOnClickAction(View $this$setOnClickAction, Function0<Unit> block) {
      AndroidExtensionUtils__AndroidExtensionsKt.setClickListener($this$setOnClickAction, block);
   }

   /**
    * The page index and the smoothScroll flag are forwarded without bounds checks at this layer.
    */
   public static final void setPagerCurrentItem(ViewPager2 $this$setPageClamped, int pageInx, boolean smoothScroll) {
      AndroidExtensionUtils__AndroidExtensionsKt.setPageClamped($this$setPageClamped, pageInx, smoothScroll);
   }

   public static final void lockOrientation(Activity $this$lockOrientation, int color) {
      AndroidExtensionUtils__AndroidExtensionsKt.setNavigationBarColor2($this$lockOrientation, color);
   }

   /**
    * tag and otherTags go through unchanged. An empty otherTags array is allowed.
    */
   public static final void showDialogFragment(DialogFragment $this$showDialogFragment, FragmentManager fragmentManager, String tag, String... otherTags) {
      AndroidExtensionUtils__AndroidExtensionsKt.showAndDismissOthers($this$showDialogFragment, fragmentManager, tag, otherTags);
   }

   public static final void startServiceOf(Context $this$startServiceOf, Class<? extends Service> serviceClass) {
      AndroidExtensionUtils__AndroidExtensionsKt.startForegroundServiceClass($this$startServiceOf, serviceClass);
   }

   public static final void startServiceOfKClass(Context $this$startServiceOfKClass, KClass<? extends Service> serviceClass) {
      AndroidExtensionUtils__AndroidExtensionsKt.stopForegroundService($this$startServiceOfKClass, serviceClass);
   }

   /**
    * The input list goes straight to the delegate, which decides whether to return a new list.
    */
   public static final <T> ArrayList<T> toMutableArrayList(List<? extends T> $this$toMutableArrayList) {
      return AndroidExtensionUtils__AndroidExtensionsKt.toArrayList($this$toMutableArrayList);
   }

   /**
    * The map's values are typed V. Which value types fit into the Bundle is decided by the
    * delegate.
    */
   public static final <V> Bundle toBundle(Map<String, ? extends V> $this$toBundle) {
      return AndroidExtensionUtils__AndroidExtensionsKt.mapToBundle($this$toBundle);
   }

   public static final String getExceptionMessage(Exception $this$errorMessage) {
      return AndroidExtensionUtils__AndroidExtensionsKt.getErrorMessage($this$errorMessage);
   }

   public static final String formatTripleText(Triple<String, Integer, Integer> $this$formatTripleText, Context context) {
      return AndroidExtensionUtils__AndroidExtensionsKt.formatTemplate($this$formatTripleText, context);
   }

   public static final void registerReceiverSafely(Context $this$registerReceiverSafely, BroadcastReceiver receiver) {
      AndroidExtensionUtils__AndroidExtensionsKt.unregisterQuietly($this$registerReceiverSafely, receiver);
   }

   public static final File getCacheFile(String $this$getCacheFile, Context context, String fileName) {
      return AndroidExtensionUtils__AndroidExtensionsKt.writeTextToCacheFile($this$getCacheFile, context, fileName);
   }
}
