/*
 * Stand-in for the Gprinter SDK's print service (com.gprinter.service.GpPrintService), which no
 * registry serves and which needs a printer on Bluetooth, USB or the network. This one checks the
 * port the app asks for as the SDK does (a Bluetooth address, an attached USB device, an IP address
 * and port), then, having no printer, writes what each slot is sent to printer-<id>.bin in the
 * app's files dir and answers status as a connected, ready receipt printer.
 * Broadcasts: "action.connect.status" {"connect.status", "printer.id"} when a slot opens or closes;
 * "action.device.real.status" {"printer.request_code", "action.printer.real.status"} for a status query
 * (0 ready; 0x10 query timed out, for a slot that is not open).
 */
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.io.GpDevice;
import com.gprinter.io.PortParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GpPrintService extends Service {
    public static final String CONNECT_STATUS = "action.connect.status";
    public static final int MAX_PRINTER_CNT = 20;

    private final String[] ports = new String[MAX_PRINTER_CNT];

    private final GpService.Stub binder = new GpService.Stub() {

        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            GpCom.ERROR_CODE code = open(printerId, portType, deviceName, portNumber);
            return code.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            if (slot(printerId) && ports[printerId] != null) {
                ports[printerId] = null;
                connectStatus(printerId, GpDevice.STATE_NONE);
            }
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return isOpen(printerId) ? GpDevice.STATE_CONNECTED : GpDevice.STATE_NONE;
        }

        @Override
        public int printeTestPage(int printerId) {
            EscCommand esc = new EscCommand();
            esc.addInitializePrinter();
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText("打印测试页\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText("打印机: " + printerId + "\n");
            esc.addText("端口: " + (isOpen(printerId) ? ports[printerId] : "") + "\n");
            esc.addPrintAndFeedLines((byte) 3);
            return write(printerId, GpUtils.ByteTo_byte(esc.getCommand())).ordinal();
        }

        @Override
        public void queryPrinterStatus(int printerId, int timeout, int requestCode) {
            // The timeout is ignored and the status broadcast goes out at once, instead of after
            // the printer answers or the timeout passes.
            Intent intent = new Intent("action.device.real.status");
            intent.putExtra("printer.request_code", requestCode);
            intent.putExtra("action.printer.real.status", isOpen(printerId) ? 0 : 0x10);
            sendBroadcast(intent);
        }

        @Override
        public int getPrinterCommandType(int printerId) {
            return 0;
        }

        @Override
        public int sendEscCommand(int printerId, String base64) {
            byte[] bytes;
            try {
                bytes = Base64.decode(base64, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            return write(printerId, bytes).ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static boolean slot(int printerId) {
        return printerId >= 0 && printerId < MAX_PRINTER_CNT;
    }

    private boolean isOpen(int printerId) {
        return slot(printerId) && ports[printerId] != null;
    }

    private GpCom.ERROR_CODE open(int printerId, int portType, String deviceName, int portNumber) {
        if (!slot(printerId)) {
            return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS;
        }
        if (ports[printerId] != null) {
            return GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN;
        }
        String port;
        switch (portType) {
            case PortParameters.BLUETOOTH:
                if (BluetoothAdapter.getDefaultAdapter() == null) {
                    return GpCom.ERROR_CODE.BLUETOOTH_IS_NOT_SUPPORT;
                }
                if (deviceName == null || !BluetoothAdapter.checkBluetoothAddress(deviceName)) {
                    return GpCom.ERROR_CODE.INVALID_BLUETOOTH_ADDRESS;
                }
                port = "bluetooth " + deviceName;
                break;
            case PortParameters.USB:
                UsbManager usb = (UsbManager) getSystemService(Context.USB_SERVICE);
                if (deviceName == null || usb == null || !usb.getDeviceList().containsKey(deviceName)) {
                    return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS;
                }
                port = "usb " + deviceName;
                break;
            case PortParameters.ETHERNET:
                if (deviceName == null || !deviceName.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)")) {
                    return GpCom.ERROR_CODE.INVALID_IP_ADDRESS;
                }
                if (portNumber <= 0 || portNumber > 65535) {
                    return GpCom.ERROR_CODE.INVALID_PORT_NUMBER;
                }
                port = "ethernet " + deviceName + ":" + portNumber;
                break;
            default:
                return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS;
        }
        ports[printerId] = port;
        connectStatus(printerId, GpDevice.STATE_CONNECTED);
        return GpCom.ERROR_CODE.SUCCESS;
    }

    private GpCom.ERROR_CODE write(int printerId, byte[] bytes) {
        if (!isOpen(printerId)) {
            return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN;
        }
        // The file is opened to append, so it keeps every byte sent to that slot across calls and
        // service restarts until it is deleted; a real printer leaves no such file.
        try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "printer-" + printerId + ".bin"), true)) {
            out.write(bytes);
            return GpCom.ERROR_CODE.SUCCESS;
        } catch (IOException e) {
            return GpCom.ERROR_CODE.FAILED;
        }
    }

    private void connectStatus(int printerId, int status) {
        Intent intent = new Intent(CONNECT_STATUS);
        intent.putExtra("connect.status", status);
        intent.putExtra("printer.id", printerId);
        sendBroadcast(intent);
    }
}
