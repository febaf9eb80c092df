/*
 * Stand-in for the Easimote beacon SDK's beacon manager (com.easimote.sdk.a_2, obfuscated names
 * kept), which no registry serves. It scans the boxes within range (BeaconBox) on this phone's
 * Bluetooth adapter, reads each advertisement with the parser registered in util.utils and hands
 * the beacons of the ranged regions to the ranging listener on the main thread, once a second
 * while a region is ranged.
 *   a(g) connect to the scanning service (g.a() once ready); d() disconnect
 *   a(Region) / b(Region) start / stop ranging; c(Region) / d(Region) start / stop monitoring;
 *   e() start scanning. Before a(g) has connected, these throw RemoteException.
 *   a() whether the phone has Bluetooth; c() whether it is switched on.
 */
package com.easimote.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.easimote.sdk.util.d;
import com.easimote.sdk.util.utils;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final long SCAN_PERIOD = 1000;

    /** Ranging listener: one beacon of a ranged region. */
    public interface i {
        void a(beacon found);
    }

    /** The scanning service is ready. */
    public interface g {
        void a();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Region> ranged = new ArrayList<Region>();
    private final List<Region> monitored = new ArrayList<Region>();
    private i rangingListener;
    private boolean connected;
    private boolean scanning;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            scanOnce();
            handler.postDelayed(this, SCAN_PERIOD);
        }
    };

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(i listener) {
        rangingListener = listener;
    }

    public void a(final g callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                callback.a();
            }
        });
    }

    public boolean a() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean c() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void d() {
        connected = false;
        scanning = false;
        handler.removeCallbacks(scan);
        synchronized (this) {
            ranged.clear();
            monitored.clear();
        }
    }

    public void a(Region region) throws RemoteException {
        checkConnected();
        synchronized (this) {
            if (!ranged.contains(region)) {
                ranged.add(region);
            }
        }
    }

    public void b(Region region) throws RemoteException {
        checkConnected();
        synchronized (this) {
            ranged.remove(region);
        }
    }

    public void c(Region region) throws RemoteException {
        checkConnected();
        synchronized (this) {
            if (!monitored.contains(region)) {
                monitored.add(region);
            }
        }
    }

    public void d(Region region) throws RemoteException {
        checkConnected();
        synchronized (this) {
            monitored.remove(region);
        }
    }

    public void e() throws RemoteException {
        checkConnected();
        if (!c()) {
            throw new RemoteException("Bluetooth is off");
        }
        if (!scanning) {
            scanning = true;
            handler.post(scan);
        }
    }

    private void checkConnected() throws RemoteException {
        if (!connected) {
            throw new RemoteException("beacon service not connected");
        }
    }

    private void scanOnce() {
        utils.a_2 parser = utils.parser();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (parser == null || adapter == null || !adapter.isEnabled()) {
            return;
        }
        for (BeaconBox box : BeaconBox.inRange()) {
            beacon found = parser.a(adapter.getRemoteDevice(box.address()), box.rssi(), box.advertisement(), false);
            if (d.debug()) {
                Log.d("easimote", "scanned " + box.address() + ": " + found);
            }
            if (found == null) {
                continue;
            }
            List<Region> regions;
            synchronized (this) {
                regions = new ArrayList<Region>(ranged);
            }
            for (Region region : regions) {
                if (region.matches(found) && rangingListener != null) {
                    rangingListener.a(found);
                    break;
                }
            }
        }
    }
}
