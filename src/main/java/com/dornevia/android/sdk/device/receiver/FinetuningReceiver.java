/*
 * Passes the ExtraFinetuning int array of each received broadcast to an IntArrayCallback, and does
 * nothing when that extra is absent or not an int array.
 */
package com.dornevia.android.sdk.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornevia.android.sdk.callbacks.IntArrayCallback;

public class FinetuningReceiver extends BroadcastReceiver {

    private final IntArrayCallback finetuningSink;

    public FinetuningReceiver(IntArrayCallback callback){
        this.finetuningSink = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int[] startFff = intent.getIntArrayExtra("ExtraFinetuning");

        if(startFff != null){
            finetuningSink.onArray(startFff);
        }
    }
}
