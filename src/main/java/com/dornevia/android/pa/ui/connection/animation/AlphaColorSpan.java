/*
 * Foreground colour span whose opacity can change after it is attached, so text can fade without
 * replacing the span.
 */
package com.dornevia.android.pa.ui.connection.animation;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class AlphaColorSpan extends ForegroundColorSpan {

  /**
   * Opacity 0-255 that overrides the alpha channel of color when drawing.
   */
  private int alpha;
  private int color;

  /**
   * @param alpha value in range 0-255
   * @param color color to span for text
   */
  public AlphaColorSpan(int alpha, @ColorInt int color) {
    super(color);
    this.alpha = alpha;
    this.color = color;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  @Override
  public int getForegroundColor() {
    // Keeps only the red, green and blue of color and uses the stored alpha, e.g. alpha 128 with
    // 0xFFFFFFFF gives 0x80FFFFFF.
    return Color
        .argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(getForegroundColor());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Appends color as an int and then alpha as a float after the parent's own data.
    super.writeToParcel(dest, flags);
    dest.writeInt(color);
    dest.writeFloat(alpha);
  }
}
