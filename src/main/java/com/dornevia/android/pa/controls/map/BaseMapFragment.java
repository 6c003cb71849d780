/*
 * Hosts a MapView in an injected fragment, forwards lifecycle calls to it and asks for the
 * GoogleMap asynchronously on each start. onMapReady stores the map, reports whether the network
 * is connected through the MapListener's setMapEnabled, and hands the map to that listener. The
 * connectivity receiver is registered in onResume and unregistered in onPause. onDestroy drops the
 * listener, turns off the location layer and button, clears the map and destroys the MapView.
 */
package com.dornevia.android.pa.controls.map;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornevia.android.pa.controls.map.listener.MapListener;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.util.AndroidUtilsKt;
import com.dornevia.android.pa.util.PermissionUtils;
import com.dornevia.pa.R;

import dagger.android.support.DaggerFragment;
public class BaseMapFragment extends DaggerFragment implements OnMapReadyCallback {
  private static final IntentFilter NETWORK_CHANGE_INTENT_FILTER = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
  private MapListener mBeyondMapCallbacks;
  private GoogleMap mGoogleMap;
  AppPreferences appSharedPreferences;
  private MapView mMapView;
  /**
   * Any connectivity broadcast re-runs the check, so the listener sees each change while the
   * fragment is resumed.
   */
  private BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      checkForInternetConnection(context);
    }
  };
  boolean mShouldCallLocationCallbacks = true;

  private void checkForInternetConnection(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager counts the same as no active network, so enabled is false.
    NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    boolean enabled = activeNetwork != null && activeNetwork.isConnected();
    // The listener is null before setBeyondMapCallbacks is called or after removal; the result is
    // then dropped.
    if ((mBeyondMapCallbacks != null)) mBeyondMapCallbacks.setMapEnabled(enabled);
  }

  /**
   * Handle map memory wows to get back memory on map erratic case.
   */
  private void handleMapMemoryWoes() {
    // The listener is cleared first so nothing reaches it while the map is torn down.
    removeBeyondMapCallback();
    if (mGoogleMap != null) {
      mGoogleMap.setMyLocationEnabled(false);
      if (mGoogleMap.getUiSettings() != null) {
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
      }
      mGoogleMap.clear();
    }
    if (mMapView != null) {
      mMapView.onDestroy();
      // The field is set to null so later lifecycle calls guarded by null checks skip the
      // destroyed view.
      mMapView = null;
    }
  }

  private void initMap() {
    if ((mMapView != null)) mMapView.getMapAsync(this);
  }

  private void registerNetworkChangeReceiver() {
    requireActivity().registerReceiver(mNetworkStateReceiver, NETWORK_CHANGE_INTENT_FILTER);
  }

  private void removeNetworkReceiver() {
    AndroidUtilsKt.unregisterReceiverQuietly(requireActivity(), mNetworkStateReceiver);
  }

  public GoogleMap getGoogleMap() {
    return mGoogleMap;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.beyound_map_layout, container, false);
    // When the view is recreated, the old MapView is destroyed before its reference is replaced.
    if (mMapView != null) mMapView.onDestroy();
    mMapView = inflate.findViewById(R.id.mapview);
    // This must run before onStart's getMapAsync, which only acts on a non-null mMapView.
    mMapView.onCreate(savedInstanceState);
    return inflate;
  }

  @Override
  public void onDestroy() {
    handleMapMemoryWoes();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    if (mMapView != null) {
      // Detaching the MapView from its parent on view destruction; the MapView itself lives until
      // onDestroy.
      ViewParent parent = mMapView.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup)parent).removeView(mMapView);
      }
    }
    super.onDestroyView();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (mMapView != null) mMapView.onLowMemory();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // A null map is ignored, leaving the stored map and the listener untouched.
    if (googleMap == null) return;
    checkForInternetConnection(requireContext());
    googleMap.setMapType(4);
    mGoogleMap = googleMap;
    if (mBeyondMapCallbacks != null) mBeyondMapCallbacks.onMapReady(googleMap);
  }

  @Override
  public void onPause() {
    // Unregistering here balances the registration in onResume.
    removeNetworkReceiver();
    super.onPause();
    mMapView.onPause();
  }

  @Override
  public void onResume() {
    if (mMapView != null) mMapView.onResume();
    registerNetworkChangeReceiver();
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
    // getMapAsync runs on every start, so onMapReady and the listener's onMapReady can fire again
    // after each restart.
    initMap();
  }

  /**
   * Remove {@code beyondMapCallback}.
   */
  public void removeBeyondMapCallback() {
    mBeyondMapCallbacks = null;
  }

  /**
   * Sets GoogleMap listener on Google service callbacks.
   *
   * @param beyondMapCallbacks
   *         map listener.
   */
  public void setBeyondMapCallbacks(@NonNull MapListener beyondMapCallbacks) {
    mBeyondMapCallbacks = beyondMapCallbacks;
    // A listener set after the map is ready is given it at once, so it does not miss onMapReady.
    if (mGoogleMap != null) mBeyondMapCallbacks.onMapReady(mGoogleMap);
  }

  /**
   * Set MyLocation button enabled / disabled
   */
  public void setMyLocationButtonEnabled(boolean enabled) {

    if (mGoogleMap != null) {
      if (mGoogleMap.getUiSettings() != null) {
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(enabled);
      }
    }
  }

  /**
   * Set MyLocation layer enabled / disabled
   */
  @SuppressLint("MissingPermission")
  public void setMyLocationEnabled(boolean enabled) {
    // Without any location permission, or with no map yet, this does nothing.
    if ((mGoogleMap != null) && PermissionUtils.INSTANCE.hasAnyLocationPermission(requireContext())) mGoogleMap.setMyLocationEnabled(enabled);
  }
}
