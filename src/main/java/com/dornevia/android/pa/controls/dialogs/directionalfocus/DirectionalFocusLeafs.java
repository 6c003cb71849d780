/*
 * Custom view that draws up to four leaf shapes (front, back, left and right) defined in a 46-unit
 * square and scaled to the measured size, and turns taps on them into focus selections. Each
 * drawLeafs pass redraws the shapes, fills the selected one in the primary colour and the rest
 * dimmed, and rebuilds the regions that handleTouch tests taps against. Front and back are always
 * drawn, while left and right depend on the connection state and the selection. Taps count only
 * after setShown(true), and each hit updates selectedFocus, notifies the listener and triggers a
 * redraw.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dornevia.android.sdk.audioprogram.AudioProgram;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.pa.R;

public class DirectionalFocusLeafs extends View {

    /**
     * Hit areas in view pixels, rebuilt by every drawLeafs. Front and back stay null until the
     * first draw, and a side is null whenever that pass skipped it.
     */
    private Region rightRegion, leftRegion, frontRegion, backRegion;
    /**
     * Spec sizes from onMeasure, used for the scale factors and for the size of getViewDrawable's
     * bitmap.
     */
    private int width, height;
    private OnDirectionalFocusClickListener clickListener;
    private BinauralConnection connectionState;
    /**
     * NONE means no leaf is drawn in full colour.
     */
    private Focus selectedFocus = Focus.NONE;
    /**
     * Backs the isShown override. It stays false until setShown(true), so taps are ignored before
     * then.
     */
    private boolean shown = false;

    public DirectionalFocusLeafs(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for most events, so the view keeps receiving the gesture up to ACTION_UP.
        return handleTouch(this, event);
    }

    public BinauralConnection getConnectionState() {
        return connectionState;
    }

    public Focus getSelectedFocus() {
        return selectedFocus;
    }

    public Drawable getViewDrawable() {
        // Bitmap.createBitmap rejects zero or negative sizes, so an unmeasured view yields null.
        if (width <= 0 || height <= 0)
            return null;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing onto the bitmap also rebuilds the hit regions.
        drawLeafs(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeafs(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so the view uses all the space it is offered.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setConnectionState(BinauralConnection connectionState) {
        this.connectionState = connectionState;
        // A redraw is needed because the connection state decides which side leaves are drawn and
        // can be hit.
        invalidate();
    }

    public void setOnDirectionalFocusClick(OnDirectionalFocusClickListener directionalFocusClickListener) {
        this.clickListener = directionalFocusClickListener;
    }

    public void setSelectedFocus(Focus focus) {
        // Does not redraw, so the new highlight appears at the next draw.
        this.selectedFocus = focus;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public DirectionalFocusLeafs(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionalFocusLeafs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DirectionalFocusLeafs(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void updateProgress(float progress) {
        if (progress == 100) {
        }
        invalidate();
    }

    /**
     * Acts only on ACTION_UP. It returns false only when the view is not shown, and true
     * otherwise, so the earlier events of the gesture are consumed.
     */
    public boolean handleTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isShown())
                return false;

            Point point = new Point();
            // Coordinates are truncated to whole pixels, because Region.contains takes ints.
            point.x = (int) event.getX();
            point.y = (int) event.getY();
            if (clickListener != null) {
                // Front and back overlap the side leaves near the centre. Checks run right, left,
                // front, back, and the first hit wins.
                // A side region can be left over from an earlier draw, so the connection state
                // is checked again before that side is accepted.
                if (rightRegion != null && rightRegion.contains(point.x, point.y)
                        && connectionState != null && connectionState != BinauralConnection.LEFT_OF_TWO) {
                    selectedFocus = Focus.RIGHT;
                    clickListener.onFocusSelected(selectedFocus);
                } else if (leftRegion != null && leftRegion.contains(point.x, point.y)
                        && connectionState != null && connectionState != BinauralConnection.RIGHT_OF_TWO) {
                    selectedFocus = Focus.LEFT;
                    clickListener.onFocusSelected(selectedFocus);
                } else if (frontRegion.contains(point.x, point.y)) {
                    selectedFocus = Focus.FRONT;
                    clickListener.onFocusSelected(selectedFocus);
                } else if (backRegion.contains(point.x, point.y)) {
                    selectedFocus = Focus.BACK;
                    clickListener.onFocusSelected(selectedFocus);
                } else {
                    // A tap outside every leaf is reported as EMPTY_CLICK but leaves selectedFocus
                    // unchanged.
                    clickListener.onFocusSelected(Focus.EMPTY_CLICK);
                }
            }
            // Redraws so the highlight follows the new selection.
            invalidate();
        }
        return true;
    }

    void drawLeafs(Canvas canvas) {
        // Only the side leaves drawn below in this pass get new regions.
        leftRegion = null;
        rightRegion = null;
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        int pathColor = getContext().getColor(R.color.skinnableColorPrimary);
        int dimmedColor = getContext().getColor(R.color.skinnableColorPrimaryOpacity60);

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        strokePaint.setStrokeWidth(resources.getDimension(R.dimen.directional_focus_flower_stroke));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(pathColor);

        // Path coordinates lie in a 46 by 46 box. Width and height of 230 give ratios of 5, which
        // moves the front tip (22.6, 27) to (113, 135).
        final float baseSize = 46 / 1.0F;
        float wRatio = width / baseSize;
        float hRatio = height / baseSize;

        final Matrix m = new Matrix();
        // Scaling about the origin with separate ratios stretches the leaves when the view is not
        // square.
        m.postScale(wRatio, hRatio);

        final Path frontPath;
        final Path backPath;
        final Path leftPath;
        final Path rightPath;

        RectF frontPathPos = new RectF();
        frontPath = new Path();
        frontRegion = new Region();
        frontPath.moveTo(22.6f, 27);
        frontPath.cubicTo(22.6f, 27, 33.9f, 18.4f, 33.9f, 6.3f);
        frontPath.cubicTo(33.9f, 1.4f, 26.7f, 0.2f, 22.5f, 0.2f);
        frontPath.cubicTo(18.2f, 0.4f, 11.7f, 1.5f, 11.7f, 6.3f);
        frontPath.cubicTo(11.7f, 18.2f, 22.6f, 27, 22.6f, 27);
        frontPath.close();
        frontPath.transform(m);
        frontPath.computeBounds(frontPathPos, true);
        if (selectedFocus == Focus.FRONT) {
            fillPaint.setColor(pathColor);
        } else {
            fillPaint.setColor(dimmedColor);
        }
        // The stroke is drawn first, so the fill covers the inner half of the outline.
        canvas.drawPath(frontPath, strokePaint);
        canvas.drawPath(frontPath, fillPaint);
        // Region.setPath needs a clip region. The path bounds, truncated to ints, limit the region
        // to the leaf's own pixels.
        frontRegion.setPath(frontPath, new Region((int) frontPathPos.left, (int) frontPathPos.top, (int) frontPathPos.right, (int) frontPathPos.bottom));

        RectF backPathPos = new RectF();
        backPath = new Path();
        backRegion = new Region();
        backPath.moveTo(11.7f, 39);
        backPath.cubicTo(11.7f, 43.8f, 18.2f, 45.1f, 22.5f, 45.1f);
        backPath.cubicTo(26.7f, 45.1f, 33.9f, 43.9f, 33.9f, 39);
        backPath.cubicTo(33.9f, 27, 22.6f, 18.3f, 22.6f, 18.3f);
        backPath.cubicTo(22.6f, 18.3f, 11.7f, 27.1f, 11.7f, 39);
        backPath.close();
        backPath.transform(m);
        backPath.computeBounds(backPathPos, true);
        if (selectedFocus == Focus.BACK) {
            fillPaint.setColor(pathColor);
        } else {
            fillPaint.setColor(dimmedColor);
        }
        canvas.drawPath(backPath, strokePaint);
        canvas.drawPath(backPath, fillPaint);
        backRegion.setPath(backPath, new Region((int) backPathPos.left, (int) backPathPos.top, (int) backPathPos.right, (int) backPathPos.bottom));

        // The left leaf is drawn while the left side is connected, or when LEFT is selected with
        // only the right side connected, so the chosen leaf stays visible. Example: RIGHT_OF_TWO
        // with FRONT selected skips it, and DISCONNECTED or a null state never draws it.
        if ((selectedFocus == Focus.LEFT && (connectionState == BinauralConnection.RIGHT_OF_TWO || connectionState == BinauralConnection.RIGHT_OF_ONE))
                || connectionState == BinauralConnection.TWO_OF_TWO
                || connectionState == BinauralConnection.LEFT_OF_ONE
                || connectionState == BinauralConnection.LEFT_OF_TWO) {
            RectF leftPathPos = new RectF();
            leftPath = new Path();
            leftRegion = new Region();
            leftPath.moveTo(27.1f, 22.8f);
            leftPath.cubicTo(27.1f, 22.8f, 18.5f, 11.5f, 6.4f, 11.5f);
            leftPath.cubicTo(1.5f, 11.5f, 0.3f, 18.7f, 0.3f, 22.9f);
            leftPath.cubicTo(0.3f, 27.2f, 1.6f, 33.7f, 6.4f, 33.7f);
            leftPath.cubicTo(18.4f, 33.7f, 27.1f, 22.8f, 27.1f, 22.8f);
            leftPath.close();
            leftPath.transform(m);
            leftPath.computeBounds(leftPathPos, true);
            if (selectedFocus == Focus.LEFT) {
                fillPaint.setColor(pathColor);
            } else {
                fillPaint.setColor(dimmedColor);
            }
            canvas.drawPath(leftPath, strokePaint);
            canvas.drawPath(leftPath, fillPaint);
            leftRegion.setPath(leftPath, new Region((int) leftPathPos.left, (int) leftPathPos.top, (int) leftPathPos.right, (int) leftPathPos.bottom));
        }

        // Mirrors the left rule: the right leaf is drawn for TWO_OF_TWO and the two right-side
        // states, or when RIGHT is selected under a left-only state.
        if ((selectedFocus == Focus.RIGHT && (connectionState == BinauralConnection.LEFT_OF_TWO || connectionState == BinauralConnection.LEFT_OF_ONE))
                || connectionState == BinauralConnection.TWO_OF_TWO
                || connectionState == BinauralConnection.RIGHT_OF_ONE
                || connectionState == BinauralConnection.RIGHT_OF_TWO) {
            RectF rightPathPos = new RectF();
            rightPath = new Path();
            rightRegion = new Region();
            rightPath.moveTo(39.2f, 33.7f);
            rightPath.cubicTo(44, 33.7f, 45.3f, 27.2f, 45.3f, 22.9f);
            rightPath.cubicTo(45.3f, 18.7f, 44.1f, 11.5f, 39.2f, 11.5f);
            rightPath.cubicTo(27.2f, 11.5f, 18.5f, 22.8f, 18.5f, 22.8f);
            rightPath.cubicTo(18.5f, 22.8f, 27.3f, 33.7f, 39.2f, 33.7f);
            rightPath.close();
            rightPath.transform(m);
            rightPath.computeBounds(rightPathPos, true);
            if (selectedFocus == Focus.RIGHT) {
                fillPaint.setColor(pathColor);
            } else {
                fillPaint.setColor(dimmedColor);
            }
            canvas.drawPath(rightPath, strokePaint);
            canvas.drawPath(rightPath, fillPaint);
            rightRegion.setPath(rightPath, new Region((int) rightPathPos.left, (int) rightPathPos.top, (int) rightPathPos.right, (int) rightPathPos.bottom));
        }
    }

    /**
     * The four leaves, plus NONE for no selection and EMPTY_CLICK for a tap outside every leaf,
     * which handleTouch reports but never stores.
     */
    public enum Focus {
        LEFT,
        RIGHT,
        FRONT,
        BACK,
        NONE,
        EMPTY_CLICK;

        /**
         * Maps by constant name. Enum.valueOf throws IllegalArgumentException when AudioProgram
         * has no constant with the same name.
         */
        AudioProgram toSmartSpeak() {
            return AudioProgram.valueOf(this.toString());
        }
    }
}
