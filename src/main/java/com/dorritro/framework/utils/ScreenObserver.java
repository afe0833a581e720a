/*
 * startObserve stores the listener and registers one receiver for three screen broadcasts on the
 * given context. Each broadcast goes to the matching listener method until stopObserve unregisters
 * the receiver.
 */
package com.dorritro.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the screen turns on or off and when the user unlocks it.
 */
public class ScreenObserver {
    private final Context context;
    private ScreenStateListener listener;

    /**
     * The listener is read when a broadcast is delivered, so it must be set before registration,
     * as startObserve does.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };

    public ScreenObserver(Context context) {
        this.context = context;
    }

    public void startObserve(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Only valid after startObserve; Android throws IllegalArgumentException when a receiver that
     * is not registered is unregistered.
     */
    public void stopObserve() {
        context.unregisterReceiver(receiver);
    }

    public interface ScreenStateListener {

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
