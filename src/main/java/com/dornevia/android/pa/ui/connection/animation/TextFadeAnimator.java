/*
 * Fades in the last three characters of a string on a TextView. animateText wraps the text in a
 * SpannableString, createFadeAnimator calls buildSpans to attach one AlphaColorSpan per character,
 * and an ObjectAnimator drives ALPHA_PROPERTY from 0 to 1 over 2000 ms. Each frame the property
 * setter calls applyAlpha to spread that progress across the spans, and the update listener
 * re-sets the text so the changed spans are redrawn. The caller must start the returned animator.
 */
package com.dornevia.android.pa.ui.connection.animation;

import android.animation.ObjectAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Property;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;

public class TextFadeAnimator {

  /**
   * Links the animator's float value to applyAlpha; get always returns 0 because applyAlpha does
   * not store the progress.
   */
  private static final Property<TextFadeAnimator, Float> ALPHA_PROPERTY
      = new Property<TextFadeAnimator, Float>(Float.class, "SPAN_ALPHA_PROPERTY") {
    @Override
    public void set(final TextFadeAnimator object, final Float alpha) {
      object.applyAlpha(alpha);
    }
    @Override
    public Float get(final TextFadeAnimator object) {
      return object.getAlpha();
    }
  };

  /**
   * Fixed at 0 in the constructor, so every span starts invisible.
   */
  private final float alpha;
  private final ArrayList<AlphaColorSpan> spans;

  private TextFadeAnimator() {
    alpha = 0.0f;
    spans = new ArrayList<>();
  }

  public static ObjectAnimator animateText(final TextView hearntoneTextView, final String textToFade,
      final boolean animationMode) {
    final SpannableString spannableString = new SpannableString(textToFade);
    // Covers the last three characters; text shorter than three gives a negative start, which
    // setSpan rejects.
    final ObjectAnimator textFadeAnimator = createFadeAnimator(spannableString, spannableString
        .length() - 3, spannableString.length());
    textFadeAnimator.addUpdateListener(valueAnimator -> {
      // When animationMode is false the TextView is never updated, so the span alphas change but
      // nothing is redrawn by this animator.
      if (animationMode){
        hearntoneTextView.setText(spannableString);
      }
    });
    return textFadeAnimator;
  }

  private static TextFadeAnimator buildSpans(SpannableString text, int start, int end) {
    TextFadeAnimator textFadeAnimator = new TextFadeAnimator();
    // The loop bound is inclusive, so end must be the index of the last character to cover;
    // createFadeAnimator passes end - 1 for that reason.
    for (int i = start; i <= end; i++) {
      // Each character gets its own span, starting transparent white, so each character's alpha
      // can be set separately.
      AlphaColorSpan span = new AlphaColorSpan(0x00000000, 0xFFFFFFFF);
      textFadeAnimator.addSpan(span);
      text.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return textFadeAnimator;
  }

  private void addSpan (final AlphaColorSpan span){
    span.setAlpha((int) (alpha * 255));
    spans.add(span);
  }

  // Spreads the overall progress over the spans, fading them in one after another.
  private void applyAlpha(float alpha) {
    // Progress times the span count says how many spans are fully shown. With three spans and
    // progress 0.5 the ratio is 1.5: the first span gets 255, the second 127, the third 0.
    int size = spans.size();
    float letters = size * 1.0f;
    float alphaRatio = alpha * letters;
    for (int i = 0; i < size; i++) {
      AlphaColorSpan span = spans.get(i);
      if (alphaRatio >= 1f) {
        span.setAlpha(0xff);
        alphaRatio -=1f;
      } else {
        span.setAlpha((int) (alphaRatio * 0xff));
        alphaRatio = 0;
      }
    }
  }

  /**
   * end is exclusive here and converted to inclusive for buildSpans; the linear interpolator keeps
   * the fade at a steady rate over the 2000 ms.
   */
  public static ObjectAnimator createFadeAnimator(SpannableString text, int start, int end) {
    LinearInterpolator interpolator = new LinearInterpolator();
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(buildSpans(text, start, end - 1), ALPHA_PROPERTY, 0.0f, 1.0f);
    animator.setInterpolator(interpolator);
    animator.setDuration(2000);
    return animator;
  }

  public float getAlpha() {
    return alpha;
  }

}
