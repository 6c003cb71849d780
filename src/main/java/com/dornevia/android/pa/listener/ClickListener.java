/*
 * Click listener bound to one list position; it forwards every click to a shared handler together
 * with that position.
 */
package com.dornevia.android.pa.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

  final ClickHandler handler;

  /**
   * The position is fixed at construction and is not looked up again when the click arrives.
   */
  final int position;

  public ClickListener(ClickHandler handler, int position) {
    this.handler = handler;

    this.position = position;
  }

  @Override
  public void onClick(View v) {
    handler.onItemClicked(position, v);
  }

  public interface ClickHandler {
    void onItemClicked(int position, View v);
  }
}
