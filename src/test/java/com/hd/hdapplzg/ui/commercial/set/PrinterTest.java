/*
 * Robolectric test that sets up a USB printer and prints a test page. It starts at the printer
 * list in the settings hub, goes through port configuration and the USB device list, and returns
 * to the list. The print and timer services are bound by hand before the index activity starts,
 * because that activity publishes the print service through a static field. A simulated USB device
 * is registered with the USB manager. Each screen's result is then handed back by hand, in the
 * order device list, port configuration, printer list. The test page is read from the file the
 * print path writes and is decoded as GBK.
 */
package com.hd.hdapplzg.ui.commercial.set;

import static com.hd.hdapplzg.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.ListView;
import android.widget.RadioButton;

import com.gprinter.service.GpPrintService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.ui.commercial.PortConfigurationActivity;
import com.hd.hdapplzg.ui.commercial.PrinterConnectDialog;
import com.hd.hdapplzg.ui.commercial.UsbDeviceList;
import com.hd.hdapplzg.utils.MyServiceTime;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The static field survives across tests in the same process, so it is cleared first;
        // otherwise the wait below could pass on a binding left by an earlier run.
        CommercialIndexActivity.printerService = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Robolectric does not start services in answer to bindService. Here the service is created
     * directly and its binder is registered, so a bind with an equal intent receives that binder.
     */
    private static void bind(Application app, Class<? extends Service> type) {
        Service service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    @Test
    public void setUpAUsbPrinterAndPrintATestPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bind(app, GpPrintService.class);
        bind(app, MyServiceTime.class);
        StandIn.logIn(server, "13800000201", 1);
        Robolectric.buildActivity(CommercialIndexActivity.class).setup();
        StandIn.waitFor(() -> CommercialIndexActivity.printerService != null);
        // The device is built with the platform's USB device builder. The serial reader stub
        // returns "1", which matches the serial passed to the builder.
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x6868, 0x0300, 0, 0, 0, "Gprinter", "GP-58",
                "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // Passing true also grants permission for the device, so the connect path does not stop to
        // request USB access.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);

        CommercialSetActivity set = Robolectric.buildActivity(CommercialSetActivity.class, new Intent(app, CommercialSetActivity.class)).setup().get();
        tap(set.findViewById(R.id.rl_setting_printer));
        PrinterConnectDialog printers = Robolectric.buildActivity(PrinterConnectDialog.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ListView slots = (ListView) printers.findViewById(R.id.lv_printers);
        // When slot 0 is not yet connected, clicking it starts port configuration for a result.
        slots.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult portRequest = shadowOf(printers).getNextStartedActivityForResult();
        PortConfigurationActivity port = Robolectric.buildActivity(PortConfigurationActivity.class, portRequest.intent).setup().get();
        ((RadioButton) port.findViewById(R.id.rb_port_usb)).setChecked(true);
        tap(port.findViewById(R.id.btn_choose_usb));
        ShadowActivity.IntentForResult usbRequest = shadowOf(port).getNextStartedActivityForResult();
        UsbDeviceList devices = Robolectric.buildActivity(UsbDeviceList.class, usbRequest.intent).setup().get();
        ListView deviceList = (ListView) devices.findViewById(R.id.lvUsbDevices);
        // populateItems makes the list create its child views; without it getChildAt(0) would have
        // no row to click.
        shadowOf(deviceList).populateItems();
        deviceList.performItemClick(deviceList.getChildAt(0), 0, 0);
        // The chosen device travels back to port configuration first. Only then can connect use
        // it, and only then can the port's own result go back to the printer list.
        shadowOf(port).receiveResult(usbRequest.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        tap(port.findViewById(R.id.btn_port_connect));
        shadowOf(printers).receiveResult(portRequest.intent, shadowOf(port).getResultCode(), shadowOf(port).getResultIntent());

        // The slot label now reports a connection, which proves the whole chain of results took
        // effect.
        assertEquals("打印机1    已连接", slots.getAdapter().getItem(0));
        slots.performItemClick(null, 0, 0);
        // A second click on a connected slot shows a menu dialog instead, and item 0 prints the
        // test page.
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(0);
        // printer-0.bin in the app's files directory matches slot 0; the bytes are GBK text.
        String page = new String(Files.readAllBytes(new File(app.getFilesDir(), "printer-0.bin").toPath()), Charset.forName("GBK"));
        // The page text is passed as the failure message, so a failing run shows what was printed.
        assertTrue(page, page.contains("打印测试页") && page.contains("usb /dev/bus/usb/001/002"));
    }
}
