/*
 * Lets the user choose how a printer is reached and returns that choice as result extras. A
 * RadioGroup picks Bluetooth, USB or network, and showPort shows only the matching panel. The
 * Bluetooth choice comes from a list tap, the USB choice from UsbDeviceList's result, and the
 * network choice from two text fields. connect validates the active choice and finishes with
 * RESULT_OK. Leaving by the back arrow sets no result.
 */
package com.hd.hdapplzg.ui.commercial;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gprinter.io.PortParameters;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the port of a printer: a paired Bluetooth printer, a USB printer (UsbDeviceList) or a
 * network printer's IP address and port. Returns the port type (PortParameters) under PORT_TYPE,
 * the device (Bluetooth address, USB device name or IP address) under a and the port number under
 * PORT_NUMBER; PrinterConnectDialog opens it.
 */
public class PortConfigurationActivity extends BaseActivity {

    /** The chosen device; UsbDeviceList returns its device name under this key too. */
    public static final String a = "device.name";
    public static final String PORT_TYPE = "port.type";
    public static final String PORT_NUMBER = "port.number";

    /**
     * Request codes that let onActivityResult tell the USB picker's answer apart from the system's
     * enable-Bluetooth answer.
     */
    private static final int REQUEST_USB = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Used when the port field is left empty.
     */
    private static final int DEFAULT_PRINTER_PORT = 9100;

    private RadioGroup portGroup;
    private LinearLayout bluetoothLayout, usbLayout, wifiLayout;
    private ListView bluetoothListView;
    private ArrayAdapter<String> bluetoothAdapter;
    /**
     * Kept parallel to bluetoothAdapter's rows: row i shows the name and address of the device
     * whose address is entry i, so a tapped position indexes both.
     */
    private final List<String> bluetoothAddresses = new ArrayList<>();
    private TextView bluetoothDeviceView, usbDeviceView;
    private EditText ipInput, portInput;
    /**
     * Set only by tapping a listed device. It is null until then, and connect rejects null.
     */
    private String bluetoothAddress;
    /**
     * Set only from UsbDeviceList's result; null until then.
     */
    private String usbDeviceName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_configuration;
    }

    @Override
    protected void initView() {
        ImageView backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("端口设置");
        portGroup = (RadioGroup) findViewById(R.id.rg_port);
        bluetoothLayout = (LinearLayout) findViewById(R.id.ll_port_bluetooth);
        usbLayout = (LinearLayout) findViewById(R.id.ll_port_usb);
        wifiLayout = (LinearLayout) findViewById(R.id.ll_port_wifi);
        bluetoothListView = (ListView) findViewById(R.id.lv_bluetooth_devices);
        bluetoothDeviceView = (TextView) findViewById(R.id.tv_bluetooth_device);
        usbDeviceView = (TextView) findViewById(R.id.tv_usb_device);
        ipInput = (EditText) findViewById(R.id.et_printer_ip);
        portInput = (EditText) findViewById(R.id.et_printer_port);
        Button chooseUsbButton = (Button) findViewById(R.id.btn_choose_usb);
        chooseUsbButton.setOnClickListener(this);
        Button connectButton = (Button) findViewById(R.id.btn_port_connect);
        connectButton.setOnClickListener(this);

        bluetoothAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        bluetoothListView.setAdapter(bluetoothAdapter);
        bluetoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text is shown as the selection, while only the bare address is kept for
                // the result.
                bluetoothAddress = bluetoothAddresses.get(position);
                bluetoothDeviceView.setText(bluetoothAdapter.getItem(position));
            }
        });
        portGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPort(checkedId);
            }
        });
    }

    @Override
    protected void initData() {
        // Applies the layout's initially checked button, because the change listener fires only on
        // later changes. With nothing checked, the id is -1 and all three panels are hidden.
        showPort(portGroup.getCheckedRadioButtonId());
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.btn_choose_usb:
                startActivityForResult(new Intent(this, UsbDeviceList.class), REQUEST_USB);
                break;
            case R.id.btn_port_connect:
                connect();
                break;
        }
    }

    private void showPort(int checkedId) {
        bluetoothLayout.setVisibility(checkedId == R.id.rb_port_bluetooth ? View.VISIBLE : View.GONE);
        usbLayout.setVisibility(checkedId == R.id.rb_port_usb ? View.VISIBLE : View.GONE);
        wifiLayout.setVisibility(checkedId == R.id.rb_port_wifi ? View.VISIBLE : View.GONE);
        // Paired devices are reloaded each time the Bluetooth option is selected.
        if (checkedId == R.id.rb_port_bluetooth) {
            showBluetoothDevices();
        }
    }

    private void showBluetoothDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Toast.makeText(this, "当前设备不支持蓝牙连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!adapter.isEnabled()) {
            // Asks the system to turn Bluetooth on and returns. The list is filled later from
            // onActivityResult, and only if the user agrees.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        // Both lists are cleared together so that they keep the same length.
        bluetoothAdapter.clear();
        bluetoothAddresses.clear();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            bluetoothAdapter.add(device.getName() + "\n" + device.getAddress());
            bluetoothAddresses.add(device.getAddress());
        }
        // With no paired devices, the text view shows a notice in place of a selected device.
        if (bluetoothAddresses.isEmpty()) {
            bluetoothDeviceView.setText("没有已配对的蓝牙设备");
        }
    }

    private void connect() {
        Intent result = new Intent();
        // The type sent is decided by whichever button is checked at this moment. Any button other
        // than Bluetooth or USB, including none, takes the network path.
        int checkedId = portGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_port_bluetooth) {
            if (bluetoothAddress == null) {
                Toast.makeText(this, "请选择蓝牙打印机", Toast.LENGTH_SHORT).show();
                return;
            }
            result.putExtra(PORT_TYPE, PortParameters.BLUETOOTH);
            result.putExtra(a, bluetoothAddress);
        } else if (checkedId == R.id.rb_port_usb) {
            if (usbDeviceName == null) {
                Toast.makeText(this, "请选择USB打印机", Toast.LENGTH_SHORT).show();
                return;
            }
            result.putExtra(PORT_TYPE, PortParameters.USB);
            result.putExtra(a, usbDeviceName);
        } else {
            String ip = ipInput.getText().toString().trim();
            if (TextUtils.isEmpty(ip)) {
                Toast.makeText(this, "请输入打印机IP地址", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty port field gives 9100 and "9101" gives 9101. "abc" shows a toast and sends
            // nothing.
            int port = DEFAULT_PRINTER_PORT;
            String portText = portInput.getText().toString().trim();
            if (!TextUtils.isEmpty(portText)) {
                try {
                    port = Integer.parseInt(portText);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的端口号", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Only the network path puts PORT_NUMBER. For Bluetooth and USB, PrinterConnectDialog
            // therefore reads its default of 0.
            result.putExtra(PORT_TYPE, PortParameters.ETHERNET);
            result.putExtra(a, ip);
            result.putExtra(PORT_NUMBER, port);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled USB pick, or one without data, leaves the previous USB choice unchanged.
        if (requestCode == REQUEST_USB && resultCode == RESULT_OK && data != null) {
            usbDeviceName = data.getStringExtra(a);
            usbDeviceView.setText(usbDeviceName);
        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            showBluetoothDevices();
        }
    }
}
