/*
 * Moves a view along a quadratic Bezier curve from a start offset to an end offset by translating
 * its transformation matrix. The constructor keeps the raw coordinates. initialize turns them into
 * start, end and control points once sizes are known, and applyTransformation evaluates the curve
 * on each frame. The control point sits at a corner of the box spanned by start and end, so the
 * path bends like a rounded L.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BezierAnimation extends Animation {

    private final float startX;
    private final float endX;
    private final float startY;
    private final float endY;
    private final int startXMode;
    private final int endXMode;
    private final int startYMode;
    private final int endYMode;
    private PointF startPoint;
    private PointF controlPoint;
    private PointF endPoint;

    /**
     * Must be set before initialize runs. When true, the control point is (endX, startY), so the
     * motion starts sideways.
     */
    private boolean horizontalFirst = true;

    public BezierAnimation(float startX, float endX, float startY, float endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startXMode = 0;
        this.endXMode = 0;
        this.startYMode = 0;
        this.endYMode = 0;
    }

    public void setHorizontalFirst(boolean horizontalFirst) {
        this.horizontalFirst = horizontalFirst;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float x = interpolate(interpolatedTime, startPoint.x, controlPoint.x, endPoint.x);
        float y = interpolate(interpolatedTime, startPoint.y, controlPoint.y, endPoint.y);
        t.getMatrix().setTranslate(x, y);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Every mode is 0, which is Animation.ABSOLUTE, so resolveSize returns each coordinate
        // unchanged as pixels.
        float sx = resolveSize(startXMode, startX, width, parentWidth);
        float ex = resolveSize(endXMode, endX, width, parentWidth);
        float sy = resolveSize(startYMode, startY, height, parentHeight);
        float ey = resolveSize(endYMode, endY, height, parentHeight);
        startPoint = new PointF(sx, sy);
        endPoint = new PointF(ex, ey);
        if (!horizontalFirst) {
            controlPoint = new PointF(sx, ey);
        } else {
            controlPoint = new PointF(ex, sy);
        }
    }

    private long interpolate(float time, float q, float w, float e) {

        float r = 1 - time;
        // Example: t 0.5 with q 0, w 100 and e 100 gives 0.25*0 + 0.5*100 + 0.25*100 = 75. The
        // result is rounded to whole pixels.
        return Math.round(Math.pow(r, 2) * q + 2 * r * time * w + Math.pow(time, 2) * e);
    }
}
