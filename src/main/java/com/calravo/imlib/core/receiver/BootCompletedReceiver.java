/*
 * Handles the boot-completed broadcast; onReceive ignores its context and intent and returns at
 * once.
 */
package com.calravo.imlib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Boot Complete receiver
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
