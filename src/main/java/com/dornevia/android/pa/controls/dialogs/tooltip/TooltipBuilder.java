package com.dornevia.android.pa.controls.dialogs.tooltip;

import android.view.View;

import androidx.annotation.StringRes;

/**
 * Defaults are no text, shown with the pointer down, and not dismissable; the anchor is fixed at
 * construction.
 */
public class TooltipBuilder {
  private boolean above;
  private View anchor;
  private boolean dismissable;
  private CharSequence text;
  private int textResId;

  public TooltipBuilder(View anchor) {
    this.anchor = anchor;
    this.text = null;
    this.textResId = 0;
    this.above = false;
    this.dismissable = false;
  }

  /**
   * Set the text resource id.
   *
   * @param textResId Resources.
   * @return Builder.
   */
  public TooltipBuilder setTextResId(@StringRes int textResId) {
    this.textResId = textResId;
    // Clearing text matters because TooltipView uses a non-null text ahead of the resource id.
    this.text = null;
    return this;
  }

  public CharSequence getText() {
    return text;
  }

  public int getTextResId() {
    return textResId;
  }

  public boolean isDismissable() {
    return dismissable;
  }

  /**
   * Tells if the tooltip will be displayed above or below
   *
   * @return way tooltip will be displayed
   */
  public boolean isAbove() {
    return above;
  }

  /**
   * Once set there is no way back to false.
   */
  public TooltipBuilder setAbove() {
    this.above = true;
    return this;
  }

  public View getAnchor() {
    return anchor;
  }
}
