/*
 * Stand-in for Baidu's location SDK client (com.baidu.location.LocationClient), which needs native
 * code. There is no positioning here: every fix is the same fixed place, Hangzhou Tower on Wulin
 * Square (杭州大厦, 浙江省杭州市拱墅区武林广场1号, 30.2762 N 120.1693 E), the centre of Hangzhou,
 * the city the shop server's stand-in keeps its shops in. It is a network fix (type 161, radius 40 m).
 *
 * start() reports a fix on the main thread right away, and again every scan span while started
 * when the span is 1000 ms or more (a shorter span means a single fix, as in the SDK).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {
    private static final double LATITUDE = 30.2762;
    private static final double LONGITUDE = 120.1693;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = option.needAddress
                    ? new BDLocation(LATITUDE, LONGITUDE, "浙江省", "杭州市", "拱墅区", "武林广场", now(),
                    BDLocation.TypeNetWorkLocation, 40f)
                    : new BDLocation(LATITUDE, LONGITUDE, null, null, null, null, now(),
                    BDLocation.TypeNetWorkLocation, 40f);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** Asks for one more fix: 0 when started (it is reported on the main thread), 1 when not. */
    public int requestLocation() {
        // Never gives 2 (no listener registered) or 6 (asked again too soon), codes that Baidu's
        // client returns.
        if (!started) {
            return 1;
        }
        handler.post(report);
        return 0;
    }

    public boolean isStarted() {
        return started;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
