/*
 * Stand-in for Baidu's location SDK options (com.baidu.location.LocationClientOption). The coordinate
 * type and GPS flag are kept but change nothing: LocationClient always reports its fixed position.
 */
package com.baidu.location;

public class LocationClientOption {
    public static final int GpsFirst = 1;
    public static final int NetWorkFirst = 2;

    /** How a fix is sought: network and GPS, network only, or the device's GPS only. */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    /**
     * disableCache, priority, locationMode and needDeviceDirect are stored, but nothing reads
     * them, so each fix is the same whatever they are set to; in Baidu's client they change how a
     * fix is sought.
     */
    boolean disableCache;
    int priority = NetWorkFirst;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean needDeviceDirect;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** "all" asks for the address with each fix, as setIsNeedAddress(true) does. */
    public void setAddrType(String addrType) {
        this.needAddress = "all".equals(addrType);
    }

    public void disableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** Asks for the phone's heading with each fix (getDirection). */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
