package com.hd.hdapplzg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.Push;
import shopserver.ShopServer;

/**
 * The start command: the shop server's stand-in and the app, from its launcher, under Robolectric in
 * one process, driven by typed commands (standard input, or the file given as the argument). The host
 * only starts the activities and services the app asks for and hands back their results.
 */
public final class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("start.commands", args[0]);
        }
        System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private final Deque<Activity> stack = new ArrayDeque<>();
        private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
        private ShopServer server;

        @Test
        public void run() throws Exception {
            server = StandIn.start();
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo s : info.services == null ? new ServiceInfo[0] : info.services) {
                Class<? extends Service> type = Class.forName(s.name).asSubclass(Service.class);
                Service service = Robolectric.buildService(type).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                        new ComponentName(app, type), service.onBind(new Intent(app, type)));
            }
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(new ShadowActivity.IntentForResult(launcher, -1));
            String file = System.getProperty("start.commands");
            BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file));
            show();
            for (String line; (line = in.readLine()) != null && !stack.isEmpty(); ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (!command(line.trim().split("\\s+", 3))) {
                        break;
                    }
                    settle();
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e);
                }
                show();
            }
            server.stop();
        }

        private boolean command(String[] c) throws Exception {
            Activity top = stack.peek();
            switch (c[0]) {
                case "show":
                    break;
                case "tap":
                    View view = find(top.getWindow().getDecorView(), c[1]);
                    while (!view.performClick() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    break;
                case "type":
                    ((TextView) find(top.getWindow().getDecorView(), c[1])).setText(c.length > 2 ? c[2] : "");
                    break;
                case "pick":
                    AdapterView<?> list = (AdapterView<?>) find(top.getWindow().getDecorView(), c[1]);
                    int row = Integer.parseInt(c[2]);
                    list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                    break;
                case "swipe":
                    ViewPager pager = (ViewPager) find(top.getWindow().getDecorView(), c[1]);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    break;
                case "back":
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "shop":
                    StandIn.registerShop(server, c[1], "secret1", Integer.parseInt(c[2]), "店" + c[1]);
                    System.out.println("shop " + c[1] + " (password secret1) is open on the stand-in");
                    break;
                case "order":
                    System.out.println("order " + Push.placeOrder(server, Long.parseLong(c[1]), 501, Long.parseLong(c[2]), 1,
                            "北京市朝阳区建国路2号") + " placed by customer 501");
                    break;
                case "voice":
                    System.out.println("request " + Push.postVoice(server, 501, 2, c.length > 1 ? c[1] : "", "北京市朝阳区建国路2号",
                            39.92, 116.46) + " posted by customer 501");
                    break;
                case "quit":
                    return false;
                default:
                    System.out.println("commands: show | tap ID|TEXT | type ID TEXT | pick ID ROW | swipe ID | back"
                            + " | shop PHONE KIND(1 mall, 2 catering, 3 service) | order STOREID ITEMID | voice TEXT | quit");
            }
            return true;
        }

        /** Lets replies arrive, then starts what the app asked for and drops what finished. */
        private void settle() throws Exception {
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(40);
            }
            for (boolean opened = true; opened; ) {
                Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
                for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                        && (next = shadowOf(stack.peek()).getNextStartedActivityForResult()) != null; ) {
                    shadowOf(stack.peek()).getNextStartedActivity();
                    started.push(next);
                }
                opened = !started.isEmpty();
                while (!started.isEmpty()) {
                    open(started.pop());
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            Activity[] screens = stack.toArray(new Activity[0]);
            ShadowActivity.IntentForResult[] asked = requests.toArray(new ShadowActivity.IntentForResult[0]);
            for (int i = 0; i < screens.length; i++) {
                if (screens[i].isFinishing()) {
                    stack.remove(screens[i]);
                    requests.remove(asked[i]);
                    if (i + 1 < screens.length && asked[i].requestCode >= 0) {
                        shadowOf(screens[i + 1]).receiveResult(asked[i].intent,
                                shadowOf(screens[i]).getResultCode(), shadowOf(screens[i]).getResultIntent());
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }

        private void open(ShadowActivity.IntentForResult request) throws Exception {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request.intent, 0);
            if (target == null) {
                System.out.println("(outside the app: " + request.intent + ")");
                return;
            }
            Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            try {
                stack.push(Robolectric.buildActivity(type, request.intent).setup().get());
                requests.push(request);
            } catch (RuntimeException e) {
                System.out.println("! " + type.getSimpleName() + " stopped: " + e);
            }
        }

        private View find(View root, String key) {
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            View view = id != 0 ? root.findViewById(id) : findText(root, key);
            if (view == null) {
                throw new IllegalArgumentException("no view " + key);
            }
            return view;
        }

        private View findText(View view, String text) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findText(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private void show() {
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            System.out.println("== " + stack.peek().getClass().getSimpleName());
            print(stack.peek().getWindow().getDecorView(), "");
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
        }

        private void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = (view.getId() >>> 24) == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : "";
            String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println(indent + (id.isEmpty() ? "" : "#" + id + " ") + text.replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), id.isEmpty() && text.isEmpty() ? indent : indent + "  ");
                }
            }
        }
    }
}
