/*
 * Bound service that records when it was created and answers, through its binder, how many whole
 * seconds of the configured interval remain.
 */
package com.hd.hdapplzg.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * 抢单读秒服务：首页在收到趣购指令时绑定它，抢单页从它绑定的 binder 读还剩几秒。
 * Each new binding (the home screen unbinds first) starts a fresh count of timeInterval seconds.
 */
public class MyServiceTime extends Service {

    /** Seconds a grab offer lasts; the home screen sets it before binding. */
    public static int timeInterval;

    private long startTime;
    private int interval;
    private final TimerBinder binder = new TimerBinder();

    /** What the home screen keeps of the binding: the seconds still left. */
    public interface ServiceTimeCallback {
        int getCount();
    }

    public interface TimeListener {
    }

    public class TimerBinder extends Binder implements ServiceTimeCallback, TimeListener {
        @Override
        public int getCount() {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes; with
            // interval 30 and 12.7 s passed, passed is 12 and 18 is returned, and 0 once the time
            // is up.
            long passed = (SystemClock.elapsedRealtime() - startTime) / 1000;
            return (int) Math.max(0, interval - passed);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Copied once, so changing timeInterval later does not affect a count already running.
        interval = timeInterval;
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
