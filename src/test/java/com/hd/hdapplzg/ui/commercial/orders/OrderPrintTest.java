/*
 * Prints an order's receipt through the GP print service that the home screen binds. Setup clears
 * home's static printer state, registers real service binders for bindService, logs in a mall shop
 * and waits until home holds the print service. printOrder then opens the first to-ship order's
 * detail and taps print. One test opens port 2 first and reads the receipt written for printer 2;
 * the other leaves the port closed and expects only a warning toast.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.gprinter.io.PortParameters;
import com.gprinter.service.GpPrintService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.utils.FastClickUtils;
import com.hd.hdapplzg.utils.MyServiceTime;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPrintTest {
    private ShopServer server;

    /** Logs a mall shop in and starts home, which binds the print service and listens for the printer's status. */
    @Before
    public void startHome() throws Exception {
        server = StandIn.start();
        // Static fields outlive a single test in the same run, so the click time and printer
        // fields are reset before home starts.
        FastClickUtils.lastClickTime = 0;
        CommercialIndexActivity.printerService = null;
        CommercialIndexActivity.receiptInfo = null;
        CommercialIndexActivity.printerId = 0;
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric answers bindService only for components registered here, so each service is
        // created and its own onBind binder is handed over.
        for (Class<? extends Service> type : Arrays.asList(MyServiceTime.class, GpPrintService.class)) {
            Service s = Robolectric.buildService(type).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), s.onBind(new Intent(app, type)));
        }
        StandIn.logIn(server, "13800000181", 1);
        Robolectric.buildActivity(CommercialIndexActivity.class).setup();
        // printerService is set once the binding connects, and later steps call it directly.
        waitFor(() -> CommercialIndexActivity.printerService != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static File printOrder() {
        NewodresActivity screen = OrderListTest.openOrders(1);
        CommercialBookingDetailsActivity detail = OrderDetailTest.openRow(screen, OrderListTest.tab(screen, 1), 0);
        tap(detail.findViewById(R.id.print));
        // The file is only returned here, not awaited; callers wait for it or assert it is absent.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer-2.bin");
    }

    @Test
    public void printOneOrder() throws Exception {
        // openPort returns 0 here. Id 2 must match the printerId set below and the printer-2.bin
        // name in printOrder.
        assertEquals(0, CommercialIndexActivity.printerService.openPort(2, PortParameters.ETHERNET, "127.0.0.1", 9100));
        CommercialIndexActivity.printerId = 2;
        File receipt = printOrder();
        waitFor(receipt::exists);

        // The receipt bytes are GB2312 text. The whole text is the assertion message, so a failure
        // shows the receipt.
        String text = new String(Files.readAllBytes(receipt.toPath()), Charset.forName("GB2312"));
        // 99.8 is 2 × 49.9 for the milk line, and 102.8 is the order amount the list shows for the
        // same order.
        assertTrue(text, text.contains("蒙牛纯牛奶 250ml×16  *2\n") && text.contains("￥99.8\n") && text.contains("102.8元\n"));
    }

    @Test
    public void printerNotConnectedPrintsNothing() throws Exception {
        CommercialIndexActivity.printerId = 2;
        File receipt = printOrder();
        waitFor(() -> "未能连接并获取到打印机，请检查设置".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked after the toast appears, by which point a print would already have been
        // attempted.
        assertFalse(receipt.exists());
    }
}
