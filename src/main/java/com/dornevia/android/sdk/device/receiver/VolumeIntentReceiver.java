/*
 * Translates volume and mute broadcasts into SideCallback calls, and every handled intent needs a
 * parseable ExtraDeviceSide. ActionVolumeChanged reports levels through onSideLevel, using the
 * extra keys that VolumeDispatcher.broadcastVolumes writes. ActionMutedStateChanged reports mute
 * flags through onSideToggle, either once for both ears or once per ear, and other actions are
 * ignored.
 */
package com.dornevia.android.sdk.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornevia.android.sdk.callbacks.SideCallback;
import com.dornevia.android.sdk.connection2.Side;

import java.util.Objects;

public class VolumeIntentReceiver extends BroadcastReceiver {

    private final SideCallback volumeSink;

    public VolumeIntentReceiver(SideCallback sink) {
        this.volumeSink = sink;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents without a side, or whose side Side.fromString turns into null, are dropped
        // before the action is read, and this includes mute broadcasts.
        Side side = intent.hasExtra("ExtraDeviceSide")? Side.fromString(intent.getStringExtra("ExtraDeviceSide")) : null;
        if(side == null){
            return;
        }

        // An intent with a null action throws a NullPointerException here.
        switch (Objects.requireNonNull(intent.getAction())){
            case "ActionVolumeChanged":
                if(Side.BOTH.equals(side)){
                    // Missing per-ear extras default to 0.
                    int leftVolume = intent.getIntExtra("ExtraMainVolumeLeft", 0);
                    int rightVolume = intent.getIntExtra("ExtraMainVolumeRight", 0);
                    volumeSink.onSideLevel(Side.BOTH, leftVolume, rightVolume);
                }else{
                    // A single-ear update reports -1 for the other ear, so a LEFT update with
                    // volume 4 gives onSideLevel(LEFT, 4, -1).
                    if(intent.hasExtra("ExtraMainVolume")) {
                        int mainVolume = intent.getIntExtra("ExtraMainVolume", 0);
                        switch (side) {
                            case LEFT:
                                volumeSink.onSideLevel(side, mainVolume, -1);
                                break;
                            case RIGHT:
                                volumeSink.onSideLevel(side, -1, mainVolume);
                                break;
                            case BOTH: {
                                volumeSink.onSideLevel(side, mainVolume, mainVolume);
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case "ActionMutedStateChanged":
                @SuppressWarnings("ConstantConditions")
                boolean leftEarMute = intent.getBooleanExtra("ExtraLeftMutedState", false);
                boolean rightEarMute = intent.getBooleanExtra("ExtraRightMutedState", false);
                // A single BOTH toggle is sent only when the side is BOTH, both flags are present
                // and they agree. Otherwise each present flag is sent for its own ear, so left
                // true and right false give LEFT true, then RIGHT false.
                if(Side.BOTH.equals(side) && intent.hasExtra("ExtraRightMutedState") && intent.hasExtra("ExtraLeftMutedState")
                    && leftEarMute == rightEarMute) {
                    boolean muted = intent.getBooleanExtra("ExtraLeftMutedState", false);
                    volumeSink.onSideToggle(Side.BOTH, muted);
                } else {
                    if(intent.hasExtra("ExtraLeftMutedState")) {
                        boolean leftMuted = intent.getBooleanExtra("ExtraLeftMutedState", false);
                        volumeSink.onSideToggle(Side.LEFT, leftMuted);
                    }
                    if(intent.hasExtra("ExtraRightMutedState")) {
                        boolean rightMuted = intent.getBooleanExtra("ExtraRightMutedState", false);
                        volumeSink.onSideToggle(Side.RIGHT, rightMuted);
                    }
                }
                break;
            default:
                // nothing
        }
    }
}
