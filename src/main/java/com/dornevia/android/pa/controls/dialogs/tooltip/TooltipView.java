/*
 * Shows a tooltip that inflates its layout into this vertical view and takes its text from a
 * TooltipBuilder, using direct text before a string resource id. Nothing is placed at
 * construction; the first pre-draw pass reads the content holder's width, sizes this view to it
 * and positions the tooltip against the anchor, then scales and fades it in. A click dismisses
 * only a dismissable tooltip and then notifies the listener. Dismissal animates out, and the view
 * removes itself from its parent when that animation ends.
 */
package com.dornevia.android.pa.controls.dialogs.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornevia.pa.R;

import java.util.ArrayList;
import java.util.Collection;

public class TooltipView extends LinearLayout implements ViewTreeObserver.OnPreDrawListener, View.OnClickListener {
  private TooltipClickListener clickListener;
  private View contentHolder;
  private View pointerDown;
  private View pointerUp;
  /**
   * Content holder width read in onPreDraw. It stays zero until then, and positionTooltip uses it
   * to clamp the horizontal position.
   */
  private int width;

  private TooltipBuilder builder;

  private View anchorView;

  public TooltipView(Context context, TooltipBuilder builder) {
    super(context);
    this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.setOrientation(LinearLayout.VERTICAL);
    this.setSoundEffectsEnabled(false);
    // attachToRoot is true, so the inflated children belong to this view and the findViewById
    // calls below can find them.
    LayoutInflater.from(getContext()).inflate(R.layout.control_tooltip, this, true);

    this.builder = builder;
    this.anchorView = builder.getAnchor();
    TextView contentView = findViewById(R.id.tooltip_content);
    contentHolder = findViewById(R.id.tooltip_contentholder);
    pointerUp = findViewById(R.id.tooltip_pointer_up);
    pointerDown = findViewById(R.id.tooltip_pointer_down);

    // If text is null and the resource id is 0, setText is never called and the layout's own text
    // stays.
    if (builder.getText() != null) {
      contentView.setText(builder.getText());
    } else if (builder.getTextResId() != 0) {
      contentView.setText(builder.getTextResId());
    }

    this.setOnClickListener(this);
    // Positioning waits for the first pre-draw, when the anchor and pointer sizes have been
    // measured.
    getViewTreeObserver().addOnPreDrawListener(this);
  }

  /**
   * Position the tooltip above or below the anchor with an animation
   */
  private void positionTooltip() {
    if (anchorView == null) {
      return;
    }
    int[] coords = new int[2];
    anchorView.getLocationOnScreen(coords);
    Rect displayFrame = new Rect();
    anchorView.getWindowVisibleDisplayFrame(displayFrame);

    int tooltipParentCoords[] = new int[2];
    // The tooltip must already be attached to a parent here, because the parent's screen location
    // is dereferenced.
    View tooltipParent = (View)this.getParent();
    tooltipParent.getLocationOnScreen(tooltipParentCoords);

    int anchorW = anchorView.getWidth();
    int anchorH = anchorView.getHeight();

    // In LTR this is the anchor's center relative to the parent, e.g. anchor at screen x 300,
    // parent at 0, anchor width 100 gives 350; in RTL the same distance is negated.
    int pointerCenterX = getLayoutDirection() != LAYOUT_DIRECTION_RTL ? coords[0] - tooltipParentCoords[0] + anchorW / 2
            : tooltipParentCoords[0] - coords[0] - anchorW / 2;
    int tooltipAboveY = coords[1] - tooltipParentCoords[1] - getHeight() + pointerUp.getMeasuredHeight() / 3;
    int tooltipBelowY = Math.max(0, coords[1] - tooltipParentCoords[1] + anchorH + pointerUp.getMeasuredHeight() / 4);

    // Make sure the content holder does not go offscreen
    int tooltipX = 0;
    if (getLayoutDirection() != LAYOUT_DIRECTION_RTL) {
      // Worked LTR case: pointerCenterX 350 and width 200 give max(0, 250) = 250; with
      // displayFrame.right 400, 250 + 200 = 450 exceeds it, so tooltipX becomes 200.
      tooltipX = Math.max(0, pointerCenterX - width / 2);
      if (tooltipX + width > displayFrame.right) {
        tooltipX = displayFrame.right - width;
      }
    } else {
      tooltipX = Math.min(0, pointerCenterX + width / 2);
      if (tooltipX - width < -displayFrame.right) {
        tooltipX = -displayFrame.right + width + pointerUp.getMeasuredWidth() / 2;
      }
    }
    // setX must run before setPointerCenterX, which subtracts getX(); continuing the example with
    // ptrWidth 20, each pointer gets x 350 - 10 - 200 = 140 inside the tooltip.
    setX(tooltipX);

    setPointerCenterX(pointerCenterX);

    boolean tipAbove = builder.isAbove();
    pointerUp.setVisibility(tipAbove ? View.VISIBLE : View.GONE);
    pointerDown.setVisibility(tipAbove ? View.GONE : View.VISIBLE);

    animateIn(tooltipX, tipAbove ? tooltipBelowY : tooltipAboveY);
  }

  /**
   * Positions the pointer center under the anchor view
   *
   * @param xCoord center coord
   */
  private void setPointerCenterX(int xCoord) {
    // Getting the maximum width of both views for safety
    int ptrWidth = Math.max(pointerUp.getMeasuredWidth(), pointerDown.getMeasuredWidth());

    // Position the pointer under the anchor
    if (getLayoutDirection() != LAYOUT_DIRECTION_RTL) {
      pointerUp.setX(xCoord - ptrWidth / 2 - (int)getX());
      pointerDown.setX(xCoord - ptrWidth / 2 - (int)getX());
    } else {
      pointerUp.setX(-xCoord - ptrWidth / 2 - (int)getX());
      pointerDown.setX(-xCoord - ptrWidth / 2 - (int)getX());
    }
  }

  /**
   * Clean up and dismiss
   */
  public void dismiss() {
    animateOut();
  }

  @Override
  public void onClick(View v) {
    // A tooltip that is not dismissable ignores clicks, and its listener is not called. The
    // listener runs right after the dismiss animation starts, before the view is removed.
    if (builder.isDismissable()) {
      dismiss();
      if (clickListener != null) {
        clickListener.onTooltipClicked(this);
      }
    }
  }

  @Override
  public boolean onPreDraw() {
    // The listener is removed first so this sizing and positioning runs only once.
    getViewTreeObserver().removeOnPreDrawListener(this);
    width = contentHolder.getWidth();
    // This cast requires RelativeLayout.LayoutParams, so the tooltip must be hosted in a
    // RelativeLayout; any other parent makes it throw ClassCastException.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
    params.width = width;
    setLayoutParams(params);

    if (builder != null) {
      positionTooltip();
    }

    // Returning true lets the current frame draw.
    return true;
  }

  /**
   * Sets on tooltip view clicked (including the dismiss) listener
   *
   * @param clickListener UI listener
   */
  public void setOnToolTipViewClickedListener(TooltipClickListener clickListener) {
    this.clickListener = clickListener;
  }

  private void animateIn(int targetX, int targetY) {
    Collection<Animator> animatorCollection = new ArrayList<>(5);

    // The translation is set before scaling up from 0, so the tooltip grows in place at its final
    // position.
    setTranslationX(targetX);
    setTranslationY(targetY);

    animatorCollection.add(ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f));
    animatorCollection.add(ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f));
    animatorCollection.add(ObjectAnimator.ofFloat(this, "alpha", 0f, 1f));

    AnimatorSet animationSet = new AnimatorSet();
    animationSet.playTogether(animatorCollection);
    animationSet.start();
  }

  private void animateOut() {
    Collection<Animator> animatorCollection = new ArrayList<>(5);

    animatorCollection.add(ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f));
    animatorCollection.add(ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f));
    animatorCollection.add(ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));

    final AnimatorSet animationSet = new AnimatorSet();
    animationSet.playTogether(animatorCollection);
    animationSet.addListener(new DismissAnimatorListener());
    animationSet.start();
  }

  private class DismissAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
      // The null check skips removal when the view has no parent, e.g. when it was already
      // removed.
      if (getParent() != null) {
        ((ViewManager)getParent()).removeView(TooltipView.this);
      }
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
  }
}
