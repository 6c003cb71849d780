/*
 * Data-binding seek-bar progress callback that adds a fixed position and forwards every event
 * unchanged to a shared handler.
 */
package com.dornevia.android.pa.listener;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class SeekBarProgressListener implements SeekBarBindingAdapter.OnProgressChanged {

  final ProgressHandler handler;

  final int position;

  public SeekBarProgressListener(ProgressHandler handler, int position) {
    this.handler = handler;

    this.position = position;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is passed through as given, so the handler can tell drags from progress set in
    // code.
    handler.onProgress(position, seekBar, progress, fromUser);
  }

  public interface ProgressHandler {
    void onProgress(int position, SeekBar seekBar, int progress, boolean fromUser);
  }
}
