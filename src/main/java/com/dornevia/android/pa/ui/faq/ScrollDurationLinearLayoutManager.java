package com.dornevia.android.pa.ui.faq;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager with adjusted scroll speed
 *
 */

public class ScrollDurationLinearLayoutManager extends LinearLayoutManager {
    /**
     * This four-argument constructor is the one LinearLayoutManager reads its XML attributes with,
     * so the class can be named as a layout manager in a layout file.
     */
    public ScrollDurationLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is built for each request, so scrolls in progress are not shared between
        // calls.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                // calculateSpeedPerPixel returns time per pixel, so multiplying by 12 makes
                // scrolling 12 times slower: if the base were 0.1 ms per pixel, a 1000-pixel
                // scroll taking 100 ms would take 1200 ms.
                float scrollSpeed = 12f;
                return super.calculateSpeedPerPixel(displayMetrics) * scrollSpeed;
            }

            // Lets the scroller learn the direction toward the target from this layout manager,
            // which knows its orientation and whether it is reversed.
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollDurationLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };
        // The target must be set before starting, because the scroller uses it to find the
        // destination view.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
