/*
 * Wraps the process-wide LocalBroadcastManager and tracks receivers by action in a static map. The
 * map is shared by every instance that getInstance creates. addAction registers a receiver and
 * records it, the send methods broadcast Intents carrying that action, and destroy unregisters
 * every receiver recorded for an action.
 */
package com.weldavex.service.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app broadcasts by action name over LocalBroadcastManager. An action keeps every receiver added
 * for it until destroy(action).
 */
public class BroadcastManager {
    /**
     * Static, so receivers added through one instance are unregistered by destroy on any other.
     */
    private static final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();
    private final LocalBroadcastManager manager;

    private BroadcastManager(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static BroadcastManager getInstance(Context context) {
        // Returns a new wrapper each time; state is shared through the static map and the
        // LocalBroadcastManager instance.
        return new BroadcastManager(context);
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        manager.registerReceiver(receiver, new IntentFilter(action));
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        // A receiver added twice for one action is stored twice.
        list.add(receiver);
    }

    public void sendBroadcast(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, int data) {
        // Receivers read the value with getIntExtra("data", …).
        manager.sendBroadcast(new Intent(action).putExtra("data", data));
    }

    public void destroy(String action) {
        // Taking the list out of the map first means a second destroy for the same action finds
        // nothing.
        List<BroadcastReceiver> list = receivers.remove(action);
        if (list != null) {
            for (BroadcastReceiver receiver : list) {
                manager.unregisterReceiver(receiver);
            }
        }
    }
}
