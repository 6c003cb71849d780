/*
 * Volume callback that tags every value with the position given at construction and forwards it to
 * a shared handler.
 */
package com.dornevia.android.pa.listener;

/**
 * The interface is written with its full name because this class has the same simple name.
 */
public final class VolumeListener implements com.dornevia.android.pa.controls.volumecontrol.VolumeListener {

  final VolumeHandler handler;

  final int position;

  public VolumeListener(VolumeHandler handler, int position) {
    this.handler = handler;

    this.position = position;
  }

  @Override
  public void onVolumeSet(int value, boolean fromUser) {
    handler.onVolumeChanged(position, value, fromUser);
  }

  public interface VolumeHandler {
    void onVolumeChanged(int position, int value, boolean fromUser);
  }
}
