/*
 * Callbacks for when a drag starts, progresses along y, and ends.
 */
package com.dornevia.android.pa.controls.draggableview;

public interface DraggableListener {
    void onDragStarted();
    void onDragged(float yProgress);
    void onDragEnded();
}
