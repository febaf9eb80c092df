/*
 * Lists attached USB devices whose vendor and product ids match a fixed set of pairs, and returns
 * the one the user taps. The chosen device name is sent back with RESULT_OK under the key
 * PortConfigurationActivity.a. When no USB devices are attached at all, one placeholder entry is
 * shown, and picking it finishes without setting a result, so the caller sees RESULT_CANCELED. If
 * devices are attached but none match, the list is empty.
 */
package com.hd.hdapplzg.ui.commercial;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

import java.util.HashMap;
import java.util.Iterator;

public class UsbDeviceList extends BaseActivity {

    private ListView deviceListView = null;
    private ArrayAdapter<String> deviceAdapter;
    private static final String logTag = "DeviceListActivity";

    public static LinearLayout deviceLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_usb_list;
    }

    @Override
    protected void initView() {
        deviceListView = (ListView) findViewById(R.id.lvUsbDevices);
        // Starts empty; initDialog adds entries to it, so it must exist before initDialog runs.
        deviceAdapter = new ArrayAdapter<>(this, R.layout.usb_device_name_item);
        deviceListView.setOnItemClickListener(itemClickListener);
        deviceListView.setAdapter(deviceAdapter);
    }

    @Override
    protected void initData() {
        initDialog();
    }

    @Override
    public void onHDClick(View v) {

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tells a real device from the placeholder by comparing the row text with the
            // none_usb_device string.
            String deviceName = ((TextView) view).getText().toString();
            String noDevice = getResources().getText(R.string.none_usb_device).toString();
            if (!deviceName.equals(noDevice)) {
                Intent intent = new Intent();
                intent.putExtra(PortConfigurationActivity.a, deviceName);
                setResult(RESULT_OK, intent);
            }
            // Finishes in both cases; only a real device name produces a result.
            finish();
        }
    };

    void showToast2(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Exact vendor and product id pairs only; any other attached device is left out of the list.
     */
    boolean isSupportedDevice(UsbDevice device) {
        int product_id = device.getProductId();
        int vendor_id = device.getVendorId();
        return (vendor_id == 0x8866 && product_id == 0x100) ||
                (vendor_id == 0x0471 && product_id == 0x0055) ||
                (vendor_id == 0x1A86 && product_id == 0x7584) ||
                (vendor_id == 0x6868 && product_id == 0x0100) ||
                (vendor_id == 0x6868 && product_id == 0x0200) ||
                (vendor_id == 0x6868 && product_id == 0x0100) ||
                (vendor_id == 0x6868 && product_id == 0x0300) ||
                (vendor_id == 0x6868 && product_id == 0x0400) ||
                (vendor_id == 0x6868 && product_id == 0x0500) ||
                (vendor_id == 0x6868 && product_id == 0x0600);
    }

    /**
     * Adds one row per matching device. The placeholder is added only when the device map is
     * empty, e.g. two attached devices with one match give one row, and two with no match give
     * none.
     */
    public void initDialog() {
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        final HashMap<String, UsbDevice> devices = manager.getDeviceList();
        final Iterator<UsbDevice> deviceIterator = devices.values().iterator();
        int count = devices.size();
        Log.d(logTag, "count " + count);
        if (count > 0) {
            while (deviceIterator.hasNext()) {
                UsbDevice device = deviceIterator.next();
                // This system device name is the text shown in the row and the value returned to
                // the caller.
                String deviceName = device.getDeviceName();
                if (isSupportedDevice(device))
                    deviceAdapter.add(deviceName);
            }
        } else {
            String noDevices = getResources().getText(R.string.none_usb_device).toString();
            Log.d(logTag, "noDevices " + noDevices);
            deviceAdapter.add(noDevices);
        }
    }

}
