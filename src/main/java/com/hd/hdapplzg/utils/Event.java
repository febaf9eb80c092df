package com.hd.hdapplzg.utils;

/**
 * A beacon event the Wi-Fi box screen collects (BluetoothConnWifiActivity keeps a list of them and
 * sets ranging up only while the list is empty).
 */
public class Event {
}
