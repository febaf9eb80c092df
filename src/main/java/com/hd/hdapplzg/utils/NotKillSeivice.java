/*
 * Started-only service: onBind returns null, so clients cannot bind to it.
 */
package com.hd.hdapplzg.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that the index screen stops when it finishes. It does no work of its own.
 */
public class NotKillSeivice extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
