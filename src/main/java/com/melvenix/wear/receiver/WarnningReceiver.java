/*
 * Turns a received broadcast into the launch of WarnningActivity, forwarding the broadcast's
 * extras.
 */
package com.melvenix.wear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvenix.wear.WarnningActivity;

public class WarnningReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        Intent mIntent = new Intent(context, WarnningActivity.class);
        // NEW_TASK is needed because a receiver's context is not an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Copies the broadcast's extras so the activity reads the same keys the sender put in.
        mIntent.putExtras(b);
        context.startActivity(mIntent);
    }
}
