/*
 * Debounces per-ear volume events and routes each one either to a StepListener or to a
 * volume-changed broadcast. pushEvent puts an event on the LEFT or RIGHT stack and restarts a 600
 * ms timer on the main looper. When the timer fires, dispatchRunnable drains both stacks, keeping
 * only the newest event per target mode for each ear. Events that isDispatchable accepts go
 * through notifyListener, and the rest go through broadcastVolumes, whose extra keys
 * VolumeIntentReceiver reads.
 */
package com.dornevia.android.sdk.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.device.listener.StepListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kotlin.collections.CollectionsKt;

/**
 * Collects volume events per ear and, after a short delay, either notifies the registered
 * listener or broadcasts the new volumes.
 */
public class VolumeDispatcher {

    private StepListener listener;
    private final Context context;
    private final Stack<VolumeEvent> leftStack = new Stack<>();
    private final Stack<VolumeEvent> rightStack = new Stack<>();
    private final Map<Side, Stack<VolumeEvent>> stacksBySide = new HashMap<>();
    private Handler handler;

    public VolumeDispatcher(Context context) {
        this.context = context;
        stacksBySide.put(Side.LEFT, leftStack);
        stacksBySide.put(Side.RIGHT, rightStack);
        // Field initializers, including dispatchRunnable, run before this body, so the runnable is
        // already set when it is first posted.
        scheduleDispatch();
    }

    /**
     * Unlike stacksBySide, this returns a fresh empty stack for any side other than LEFT or RIGHT,
     * so filtering it leaves the queued events untouched.
     */
    private Stack<VolumeEvent> getStack(Side side) {
        switch (side){
            case LEFT:
                return leftStack;
            case RIGHT:
                return rightStack;
            default:
                return new Stack<>();
        }
    }

    /**
     * True only for target mode 3 events whose VC mode differs from their target mode, and false for
     * null. Qualifying events go to the listener; the rest are broadcast.
     */
    @VisibleForTesting
    boolean isDispatchable(VolumeEvent newEvent) {
        if (newEvent == null) {
            return false;
        }
        // Checked in order: vcMode 2 with targetMode 3 passes, vcMode 3 with targetMode 3 fails
        // here, and vcMode 2 with targetMode 1 fails below.
        if(newEvent.getVcMode() == newEvent.getTargetMode()){
            return false;
        }
        if (newEvent.getTargetMode() == 3) {
            return true;
        }
        return false;
    }

    /**
     * Sends nothing when both events are null. With both ears it uses side BOTH and separate left
     * and right extras, and with one ear it uses the single ExtraMainVolume key.
     */
    private void broadcastVolumes(VolumeEvent leftEvent, VolumeEvent rightEvent) {
        Intent intent = new Intent("ActionVolumeChanged");
        Bundle bundle = new Bundle();
        if (leftEvent != null && rightEvent != null) {
            bundle.putString("ExtraDeviceSide", Side.BOTH.name());
            bundle.putInt("ExtraMainVolumeLeft", leftEvent.getVolume());
            bundle.putInt("ExtraMainVolumeRight", rightEvent.getVolume());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        } else if (leftEvent != null) {
            bundle.putString("ExtraDeviceSide", Side.LEFT.name());
            bundle.putInt("ExtraMainVolume", leftEvent.getVolume());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
            leftEvent.getSide().name();
        } else if (rightEvent != null) {
            bundle.putString("ExtraDeviceSide", Side.RIGHT.name());
            bundle.putInt("ExtraMainVolume", rightEvent.getVolume());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
            rightEvent.getSide().name();
        }
    }

    /**
     * Each pass pops at most one event per ear and purges older events with the same target mode,
     * so the loop ends once both stacks are empty.
     */
    private final Runnable dispatchRunnable = () -> {
        while (!leftStack.isEmpty() || !rightStack.isEmpty()) {
            VolumeEvent newLeft = popFromStack(Side.LEFT, leftStack);
            VolumeEvent newRight = popFromStack(Side.RIGHT, rightStack);

            boolean isLeftDispatchable = isDispatchable(newLeft);
            boolean isRightDispatchable = isDispatchable(newRight);
            // Combined means every present event is dispatchable, so a dispatchable left with no
            // right counts, but a dispatchable left with a non-dispatchable right does not.
            boolean isStackCombineable = false;
            if (newLeft != null && newRight != null) {
                if (isLeftDispatchable && isRightDispatchable) {
                    isStackCombineable = true;
                }
            } else if (newLeft != null) {
                isStackCombineable = isLeftDispatchable;
            } else if (newRight != null) {
                isStackCombineable = isRightDispatchable;
            }

            if (isStackCombineable) {
                notifyListener(newLeft, newRight);
            } else {
                // Here a dispatchable ear implies that the other ear has a non-dispatchable event,
                // so the ears split between listener and broadcast; with neither dispatchable,
                // both are broadcast.
                if (isLeftDispatchable) {
                    notifyListener(newLeft, null);
                    broadcastVolumes(null, newRight);
                } else if (isRightDispatchable) {
                    notifyListener(null, newRight);
                    broadcastVolumes(newLeft, null);
                } else {
                    broadcastVolumes(newLeft, newRight);
                }
            }
        }
    };

    /**
     * Returns the newest event for the ear, or null if the stack is empty, and drops every older
     * event there with the same target mode.
     */
    private VolumeEvent popFromStack(Side side, Stack<VolumeEvent> stack) {
        VolumeEvent event = null;
        if (!stack.isEmpty()) {
            event = stack.pop();
            removeFromStack(side, event.getTargetMode());
        }
        return event;
    }

    private void removeFromStack(Side side, int targetMode) {
        Stack<VolumeEvent> oldStack = getStack(side);
        if (null != oldStack) {
            // Filtering into a list and then refilling keeps the same Stack instance that
            // leftStack, rightStack and stacksBySide share, and keeps the remaining order.
            List<VolumeEvent> events = CollectionsKt.filter(getStack(side), element -> element.getTargetMode() != targetMode);
            oldStack = getStack(side);
            oldStack.clear();
            oldStack.addAll(events);
        }
    }

    /**
     * With no listener set, the events are lost, because the runnable has already popped them.
     * Left 5 and right 5 give onStepCompleted(BOTH, 5), while left 5 and right 7 give LEFT 5, then
     * RIGHT 7.
     */
    void notifyListener(VolumeEvent newLeft, VolumeEvent newRight) {
        if (listener != null) {
            if (newLeft != null && newRight != null && newLeft.getVolume() == newRight.getVolume()) {
                listener.onStepCompleted(Side.BOTH, newLeft.getVolume());
            }
            else {
                if (newLeft != null) {
                    listener.onStepCompleted(Side.LEFT, newLeft.getVolume());
                }
                if (newRight != null) {
                    listener.onStepCompleted(Side.RIGHT, newRight.getVolume());
                }
            }
        }
    }

    /**
     * Each call cancels any pending run and posts a new one, so the stacks drain 600 ms after the
     * last pushEvent.
     */
    private void scheduleDispatch() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler.removeCallbacks(dispatchRunnable);
        }
        handler.postDelayed(dispatchRunnable, 600);
    }

    public static class VolumeEvent {

        private int vcMode;
        private Side side;
        private int volume;
        private int targetMode;

        public VolumeEvent(Side side, int volume, int vcMode, int targetMode) {
            this.side = side;
            this.volume = volume;
            this.vcMode = vcMode;
            this.targetMode = targetMode;
        }

        public int getTargetMode() {
            return this.targetMode;
        }

        public int getVcMode() {
            return this.vcMode;
        }

        public Side getSide() {
            return side;
        }

        public int getVolume() {
            return volume;
        }

    }

    /**
     * The event must be non-null, with side LEFT or RIGHT; any other side has no entry in
     * stacksBySide, and the push throws a NullPointerException.
     */
    public void pushEvent(VolumeEvent event) {
        event.getSide().name();
        stacksBySide.get(event.getSide()).push(event);
        scheduleDispatch();
    }

    /**
     * Discards the queued events without cancelling a posted dispatch, which then finds this stack
     * empty; other sides are ignored.
     */
    public void clearStack(Side side){
        Stack<VolumeEvent> stack = stacksBySide.get(side);
        if(stack != null){
            stack.removeAllElements();
        }
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

}
