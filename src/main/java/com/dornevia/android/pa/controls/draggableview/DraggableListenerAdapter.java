package com.dornevia.android.pa.controls.draggableview;

/**
 * Wrapper for DraggableListener interface to avoid implementing empty methods
 * @see DraggableListener
 */
public abstract class DraggableListenerAdapter implements DraggableListener {
    /**
     * onDragEnded is left abstract, so subclasses must still implement it.
     */
    @Override
    public void onDragStarted() {

    }

    @Override
    public void onDragged(float yProgress) {

    }
}
