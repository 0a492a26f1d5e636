/*
 * A service that cannot be bound, since onBind returns null. It passes every start command,
 * including a null intent, to the base service's onStartCommand and returns that result.
 */
package com.qualeren.telvino.five.services;

import android.content.Intent;
import android.os.IBinder;

import app.seltenia.BaseBookService;

import java.util.ArrayList;

public final class BookTaskService extends BaseBookService {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    private final ArrayList<Object> jobs = new ArrayList<>();

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (action != null && action.hashCode() == 96417) {
            action.equals("add");
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
