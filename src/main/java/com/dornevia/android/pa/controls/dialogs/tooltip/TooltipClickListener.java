package com.dornevia.android.pa.controls.dialogs.tooltip;

/**
 * Called by TooltipView only when its builder is dismissable, right after dismissal starts.
 */
public interface TooltipClickListener {

  /**
   * Tooltip has been clicked and maybe dismissed
   *
   * @param tooltipView Tooltip view.
   */
  public void onTooltipClicked(TooltipView tooltipView);
}
