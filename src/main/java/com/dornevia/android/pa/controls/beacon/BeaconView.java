/*
 * Custom view that draws two concentric rings whose radii follow a signal strength in dBm. setRssi
 * clamps the reading, animates the main ring toward it over three seconds, and 600 ms later starts
 * the second ring toward the same value, so the second ring trails the first. Each animation step
 * turns the current value into a percentage, then into a radius between minRadius and centerX less
 * a line width, and invalidates. draw then paints the rings around the center, using the colors
 * and paints set up in onLayout.
 */
package com.dornevia.android.pa.controls.beacon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dornevia.pa.R;

public class BeaconView extends View {

    /**
     * Bound to the main looper, so the delayed RssiRunnable starts the secondary animation on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Last animated RSSI values. (Always negative)
    private float rssi = -65;
    private float secondaryRssi = -65;

    /**
     * -1 marks a value not read yet. On the first draw, minRadius is filled from a dimension
     * resource and centerX from half the canvas width, and both then stay fixed.
     */
    private int minRadius = -1;

    private int centerX = -1, layoutWidth = -1;
    private float radius = 1, secondaryRadius = 1;
    private int primaryColor, primaryColorFaded;

    private Paint strokePaint, fillPaint, gradientPaint;

    private ValueAnimator strengthAnimator, secondaryAnimator;

    private Runnable pendingRunnable;

    public BeaconView(Context context) {
        super(context);
        initPaints();
    }

    public BeaconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BeaconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private BeaconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (centerX == -1) {
            centerX = canvas.getWidth() / 2;
        }
        // The first draw also sets both radii to minRadius, replacing any value an animation set
        // before it.
        if (minRadius == -1) {
            minRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.beacon_min_width);
            radius = minRadius;
            secondaryRadius = minRadius;
        }
        // A new gradient is built on every draw so it follows the current radius, fading from
        // primaryColor at the center to the half-opacity color at the main ring's edge.
        gradientPaint.setShader(new RadialGradient(canvas.getWidth() / 2, canvas.getHeight() / 2,
                radius, primaryColor, primaryColorFaded, Shader.TileMode.REPEAT));
        // Drawn in this order: gradient disc, main ring outline, secondary ring outline, then the
        // solid center dot at minRadius on top.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, gradientPaint);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, strokePaint);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, secondaryRadius, strokePaint);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, minRadius, fillPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layoutWidth == -1) {
            layoutWidth = right;
        }
        // Colors and paint settings are reloaded on every layout pass and draw relies on them; the
        // Paint objects must already exist from initPaints.
        primaryColor = getContext().getResources().getColor(R.color.skinnableColorPrimary, null);
        primaryColorFaded = getContext().getResources().getColor(R.color.skinnableColorPrimaryOpacity50, null);

        strokePaint.setColor(primaryColor);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.beacon_line_2_width));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        fillPaint.setColor(primaryColor);
        fillPaint.setStrokeWidth(getResources().getDimension(R.dimen.beacon_line_2_width));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        gradientPaint.setColor(primaryColor);
        gradientPaint.setStrokeWidth(getResources().getDimension(R.dimen.beacon_line_1_width));
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setAntiAlias(true);
    }

    private void animateRssi(final float value) {
        // Cancelling leaves rssi at the last animated value, so the new animation starts from the
        // ring's current size instead of jumping.
        if (strengthAnimator != null && strengthAnimator.isRunning()) {
            strengthAnimator.cancel();
        }
        strengthAnimator = ValueAnimator.ofFloat(rssi, value);
        strengthAnimator.setDuration(3000);
        strengthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Example: a value of -92.5 gives 50 percent; with minRadius 40, centerX 200 and a
                // line width of 4, the radius becomes 40 + 160 * 50 / 100 - 4 = 116.
                float percent = rssiToPercent(animatedValue);
                // radius = min radius + (max radius - min radius) * percent/100
                radius = (minRadius + (centerX - minRadius) * percent / 100) - getResources().getDimension(R.dimen.beacon_line_1_width);
                rssi = animatedValue;
                invalidate();
            }
        });
        strengthAnimator.start();
    }

    private void animateSecondaryRssi(final float value) {
        cancelSecondaryAnimation();
        // Starts from secondaryRssi, the last value this ring reached, so an interrupted secondary
        // animation continues from its current size.
        secondaryAnimator = ValueAnimator.ofFloat(secondaryRssi, value);
        secondaryAnimator.setDuration(3000);
        secondaryAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                float percent = rssiToPercent(animatedValue);
                // radius = min radius + (max radius - min radius) * percent/100
                secondaryRadius = (minRadius + (centerX - minRadius) * percent / 100) - getResources().getDimension(R.dimen.beacon_line_1_width);
                secondaryRssi = animatedValue;
                invalidate();
            }
        });
        secondaryAnimator.start();
    }

    private void initPaints() {
        strokePaint = new Paint();
        fillPaint = new Paint();
        gradientPaint = new Paint();
    }

    /**
     * Delayed task that carries one clamped reading to the secondary ring; setRssi keeps at most
     * one of these pending.
     */
    class RssiRunnable implements Runnable {
        private final float rssiValue;

        RssiRunnable(float rssiValue) {
            this.rssiValue = rssiValue;
        }

        @Override
        public void run() {
            BeaconView.this.animateSecondaryRssi(rssiValue);
        }
    }

    public void setRssi(float rssi) {
        // Non-negative readings are treated like anything below -120 and become -120, the weakest
        // signal. Values between -65 and 0 become -65, the strongest signal, so the ring never
        // shrinks below minRadius.
        if (rssi >= 0) {
            rssi = -120;
        } else if (rssi < -120) {
            rssi = -120;
        } else if (rssi > -65) {
            rssi = -65;
        }
        // The trailing ring stops where it is while the main ring starts moving, and it resumes
        // toward the new value when the delayed runnable fires.
        cancelSecondaryAnimation();
        animateRssi(rssi);
        // Removing the earlier runnable means that when readings arrive less than 600 ms apart,
        // only the latest one starts a secondary animation.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = new RssiRunnable(rssi);
        handler.postDelayed(pendingRunnable, 600);
    }

    /**
     * -65 gives 0 and -120 gives 100, so a weaker signal gives a larger percent and a larger ring;
     * -92.5 gives 50.
     */
    private float rssiToPercent(float rssi) {
        // -65 to -120 is 55dBm difference
        return (-65 - rssi) * 100 / 55;
    }

    /**
     * Inverse of rssiToPercent, computed as -65 - 55 * percent / 100: 0 gives -65, 100 gives -120
     * and 50 gives -92.5.
     */
    public float percentToRssi(float percent) {
        int maxRSSI = -65;
        int minRSSI = -120;
        return -65 - (Math.abs(minRSSI) - Math.abs(maxRSSI)) * percent / 100;
    }

    /**
     * Only a running animator is cancelled, and its listener has already stored the last value in
     * secondaryRssi.
     */
    private void cancelSecondaryAnimation() {
        if (secondaryAnimator != null && secondaryAnimator.isRunning()) {
            secondaryAnimator.cancel();
        }
    }

}
