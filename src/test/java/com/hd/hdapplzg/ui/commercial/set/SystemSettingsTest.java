/*
 * Robolectric tests for the settings hub's system screens: notification sound, version check and
 * download, feedback, the about screen, the help page and cache clearing. Each test logs in a
 * fresh shop through openSettings, which stores the store id and builds the hub in fields. open
 * then depends on those fields, so openSettings must always run first. open taps a row, checks
 * which screen was started and builds that screen. Server rows are edited or read directly to set
 * up the version offer and to check stored feedback.
 */
package com.hd.hdapplzg.ui.commercial.set;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {
    private ShopServer server;
    private long storeId;
    /**
     * The hub is shared by open and by tests that tap hub rows directly; it is null until
     * openSettings runs.
     */
    private CommercialSetActivity set;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The static update flag would survive from an earlier test, so it is reset before any
        // version check runs.
        CheckVersionActivity.isUpdating = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs a shop in and opens the settings hub as home does. */
    private void openSettings(String phone) throws Exception {
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
        set = Robolectric.buildActivity(CommercialSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommercialSetActivity.class)).setup().get();
    }

    /** Taps a row of the hub and opens the screen it starts. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        tap(set.findViewById(row));
        Intent intent = shadowOf(set).getNextStartedActivity();
        // The class name is checked before the screen is built, so a row that starts the wrong
        // screen fails with a clear message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void switchTheNotificationSound() throws Exception {
        openSettings("13800000231");
        CommercialSetTongzhiActivity sound = open(R.id.rl_set_tongzhi, CommercialSetTongzhiActivity.class);
        // Up and down are a pair in which exactly one button is visible; each tap swaps which one.
        tap(sound.findViewById(R.id.btn_set_upyinxiao));
        assertEquals(View.INVISIBLE, sound.findViewById(R.id.btn_set_upyinxiao).getVisibility());
        assertEquals(View.VISIBLE, sound.findViewById(R.id.btn_set_downyinxiao).getVisibility());
        tap(sound.findViewById(R.id.btn_set_downyinxiao));
        assertEquals(View.VISIBLE, sound.findViewById(R.id.btn_set_upyinxiao).getVisibility());
        assertEquals(View.INVISIBLE, sound.findViewById(R.id.btn_set_downyinxiao).getVisibility());
    }

    @Test
    public void downloadANewerVersionAndHandItToTheInstaller() throws Exception {
        // The download is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The flag-2 version row is raised above the installed "Bate s_17.1.3.2.2.1" shown on the
        // about screen, so a newer build is offered.
        server.store().first("appVersions", "flag", 2).put("version", "Bate s_17.1.3.2.2.2");
        openSettings("13800000232");
        CommercialSetXitongxiaoxiActivity messages = open(R.id.rl_shezhi_xitongxiaoxi, CommercialSetXitongxiaoxiActivity.class);
        Intent[] offer = new Intent[1];
        // The check runs asynchronously, so the row is tapped again on each poll until it starts
        // the offer screen. The one-slot array carries that intent out of the lambda.
        waitFor(() -> {
            tap(messages.findViewById(R.id.rl_shezhi_xitongxiaoxi));
            return (offer[0] = shadowOf(messages).getNextStartedActivity()) != null;
        });
        CheckVersionActivity check = Robolectric.buildActivity(CheckVersionActivity.class, offer[0]).setup().get();
        assertEquals("立即安装", text(check, R.id.btn_confirm));
        tap(check.findViewById(R.id.btn_confirm));
        Intent[] install = new Intent[1];
        // Downloading happens in the background, so the test polls for the installer intent that
        // the confirm button eventually starts.
        waitFor(() -> (install[0] = shadowOf(check).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent's path points to the downloaded package. Reading version.txt from it proves
        // the file served for the newer version is the one handed to the installer.
        try (ZipFile apk = new ZipFile(install[0].getData().getPath())) {
            assertEquals("Bate s_17.1.3.2.2.2", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theSameVersionIsCurrent() throws Exception {
        openSettings("13800000233");
        CommercialSetXitongxiaoxiActivity messages = open(R.id.rl_shezhi_xitongxiaoxi, CommercialSetXitongxiaoxiActivity.class);
        // With no newer version the status line changes first, and then a tap only shows a toast
        // and starts nothing.
        waitFor(() -> "当前已是最新版本".equals(text(messages, R.id.tv_msg)));
        tap(messages.findViewById(R.id.rl_shezhi_xitongxiaoxi));
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    @Test
    public void sendFeedback() throws Exception {
        openSettings("13800000234");
        CommercialSetFankuiActivity feedback = open(R.id.rl_shezhi_fankui, CommercialSetFankuiActivity.class);
        type(feedback.findViewById(R.id.et_set_fankui), "希望增加夜间模式");
        type(feedback.findViewById(R.id.et_set_phone), "13800000234");
        tap(feedback.findViewById(R.id.tv_commercial_right));
        // A successful submission closes the screen, so the toast and the stored row are checked
        // only after it finishes.
        waitFor(feedback::isFinishing);

        assertEquals("提交成功，感谢您对我们提出的宝贵意见", ShadowToast.getTextOfLatestToast());
        JSONObject kept = server.store().rows("feedbacks").get(0);
        assertEquals("希望增加夜间模式", kept.getString("remark"));
        assertEquals("13800000234", kept.getString("phone"));
        // The stored memId equals the store id of the logged-in shop.
        assertEquals(storeId, kept.getLongValue("memId"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        openSettings("13800000235");
        CommercialSetFankuiActivity feedback = open(R.id.rl_shezhi_fankui, CommercialSetFankuiActivity.class);
        // Only the phone number is filled in, so the content check must stop the submission before
        // anything reaches the server.
        type(feedback.findViewById(R.id.et_set_phone), "13800000235");
        tap(feedback.findViewById(R.id.tv_commercial_right));

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.store().rows("feedbacks").isEmpty());
    }

    @Test
    public void aboutScreenAndHelpPage() throws Exception {
        openSettings("13800000236");
        CommercialSetGuanyulzgsActivity about = open(R.id.rl_shezhi_guanyu, CommercialSetGuanyulzgsActivity.class);
        // This is the installed version, the same one the download test raises the server above.
        assertEquals("版本 Bate s_17.1.3.2.2.1", text(about, R.id.tv_guanyu_version));
        tap(set.findViewById(R.id.rl_help_center));
        Intent browser = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.help.example/resource/help1.html", browser.getDataString());
    }

    @Test
    public void clearTheCache() throws Exception {
        // setLength makes a 1 MiB file without writing data: 1048576 bytes divided by 1024 twice
        // gives the "1.0M" checked below.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.jpg");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(1024 * 1024);
        }
        openSettings("13800000237");
        assertEquals("1.0M", text(set, R.id.qinglidaxiao));
        tap(set.findViewById(R.id.qingli));
        // The confirm button is clicked directly on the clear dialog the hub showed.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.bt_quedin).performClick();
        // Three seconds of main-looper time let the delayed clearing work run and show the
        // completion dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog done = ShadowAlertDialog.getLatestDialog();
        done.findViewById(R.id.bt_quxiaoq).performClick();

        assertFalse(cached.exists());
        // The size label is recomputed after clearing, giving "0.0M" for the now empty directory.
        assertEquals("0.0M", text(set, R.id.qinglidaxiao));
        assertFalse(done.isShowing());
    }
}
