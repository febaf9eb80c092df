/*
 * Shows one row per printer slot with its connection state; a tap connects, tests or disconnects
 * that slot through the shared print service. The state array comes from the launch Intent, or 20
 * unconnected slots if it is absent. It is then kept current from status broadcasts, the outcome
 * of openPort and local disconnects. Connecting is a round trip: the tapped position is stored in
 * printerId, PortConfigurationActivity returns a port, and onActivityResult opens that port on
 * that slot.
 */
package com.hd.hdapplzg.ui.commercial;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gprinter.command.GpCom;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.ui.CommercialIndexActivity;

/**
 * The printer slots of the print service (CommercialIndexActivity.printerService) and whether each
 * is connected ("connect.status" from the settings hub). A slot that is not connected opens
 * PortConfigurationActivity and connects to the port chosen there; a connected one prints a test
 * page or disconnects. The slot connected last is the one the home screen prints on.
 */
public class PrinterConnectDialog extends BaseActivity {

    private static final int REQUEST_PORT = 1;
    /**
     * The connection status value counted as connected; every other value shows as not connected.
     */
    private static final int STATE_CONNECTED = 3;

    private ListView printerListView;
    private ArrayAdapter<String> printerAdapter;
    /**
     * One entry per slot, where the index equals both the slot id and the list position. Its
     * length fixes how many rows are shown.
     */
    private boolean[] connectStatus;
    /**
     * The slot waiting for a port from PortConfigurationActivity. It is set on every tap and read
     * when the result arrives.
     */
    private int printerId;

    private final BroadcastReceiver connectStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra("printer.id", -1);
            // Broadcasts with no id (-1), or with an id outside the array, are ignored.
            if (id >= 0 && id < connectStatus.length) {
                connectStatus[id] = intent.getIntExtra("connect.status", 0) == STATE_CONNECTED;
                showPrinters();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_printer_connect;
    }

    @Override
    protected void initView() {
        ImageView backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("打印机设置");
        printerListView = (ListView) findViewById(R.id.lv_printers);
        printerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        printerListView.setAdapter(printerAdapter);
        printerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosePrinter(position);
            }
        });
    }

    @Override
    protected void initData() {
        connectStatus = getIntent().getBooleanArrayExtra("connect.status");
        // Without a status array, all 20 slots start as not connected.
        if (connectStatus == null) {
            connectStatus = new boolean[20];
        }
        showPrinters();
        // Registered only after connectStatus is set, because the receiver reads its length and
        // redraws the list. onDestroy unregisters it.
        registerReceiver(connectStatusReceiver, new IntentFilter("action.connect.status"));
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
        }
    }

    private void showPrinters() {
        // Rebuilds every row from connectStatus. Row labels are 1-based, so slot 0 reads as 打印机1.
        printerAdapter.clear();
        for (int i = 0; i < connectStatus.length; i++) {
            printerAdapter.add("打印机" + (i + 1) + "    " + (connectStatus[i] ? "已连接" : "未连接"));
        }
    }

    private void choosePrinter(final int position) {
        printerId = position;
        // An unconnected slot goes straight to port selection; a connected one gets a menu
        // instead.
        if (!connectStatus[position]) {
            startActivityForResult(new Intent(this, PortConfigurationActivity.class), REQUEST_PORT);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("打印机" + (position + 1))
                .setItems(new String[]{"打印测试页", "断开连接"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (CommercialIndexActivity.printerService == null) {
                            Toast.makeText(PrinterConnectDialog.this, "打印服务意外断开，请检查或重新设置", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            if (which == 0) {
                                // The service answers with an integer that is mapped to
                                // GpCom.ERROR_CODE by ordinal. Anything other than SUCCESS shows
                                // the library's error text.
                                int rs = CommercialIndexActivity.printerService.printeTestPage(position);
                                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
                                if (r != GpCom.ERROR_CODE.SUCCESS) {
                                    Toast.makeText(PrinterConnectDialog.this, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                CommercialIndexActivity.printerService.closePort(position);
                                // The slot is marked disconnected locally right after closePort,
                                // without waiting for a status broadcast.
                                connectStatus[position] = false;
                                showPrinters();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled port choice leaves the slot untouched.
        if (requestCode != REQUEST_PORT || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (CommercialIndexActivity.printerService == null) {
            Toast.makeText(this, "打印服务意外断开，请检查或重新设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Missing extras arrive as 0 or null. Bluetooth and USB results carry no port number,
            // so 0 is passed for them.
            int rs = CommercialIndexActivity.printerService.openPort(printerId,
                    data.getIntExtra(PortConfigurationActivity.PORT_TYPE, 0),
                    data.getStringExtra(PortConfigurationActivity.a),
                    data.getIntExtra(PortConfigurationActivity.PORT_NUMBER, 0));
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r == GpCom.ERROR_CODE.SUCCESS) {
                // Only a successful open makes this slot the one the home screen prints on. A
                // failed open leaves the previous slot in place.
                CommercialIndexActivity.printerId = printerId;
            } else {
                Toast.makeText(this, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
            // The shown state is re-read from the service whether or not the open succeeded, so a
            // failed attempt still refreshes its row.
            connectStatus[printerId] = CommercialIndexActivity.printerService.getPrinterConnectStatus(printerId) == STATE_CONNECTED;
            showPrinters();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(connectStatusReceiver);
        super.onDestroy();
    }
}
