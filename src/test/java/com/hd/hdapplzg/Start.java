package com.hd.hdapplzg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.easimote.sdk.BeaconBox;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.Push;
import shopserver.ShopServer;

/**
 * The start command: the shop server's stand-in and the app, from its launcher, under Robolectric in
 * one process, driven by typed commands (standard input, or the file given as the argument). The host
 * plays the phone: it has a network and mounted storage, starts the activities the app asks for and
 * pauses, resumes and closes them as Android does, creates a service when it is first bound and ends
 * it at its last unbinding, and answers what the app asks of the phone outside it.
 */
public final class Start {

    public static void main(String[] args) {
        // These properties are set before JUnit starts the Robolectric runner, which is where they
        // take effect.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true");
        if (args.length > 0) {
            // Passed as a property because `Host` is created by the runner and cannot take
            // arguments; `run` reads it back.
            System.setProperty("start.commands", args[0]);
        }
        // The exit status is 0 only when the single `run` test finished without failing.
        System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        /**
         * The head is the top screen. `push` in `open` adds at the head, so `toArray` lists
         * screens from top to bottom.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /**
         * Parallel to `stack`: index i here is the request that opened screen i there. Both are
         * only pushed together and removed together.
         */
        private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
        /** What the app asked of the phone outside it and waits for, or null. */
        private ShadowActivity.IntentForResult outside;
        private ShopServer server;
        /** How much of each printer's paper has been shown. */
        private final Map<String, Long> printed = new HashMap<>();
        /** The phone's clock follows this one. */
        private long clock = System.nanoTime();

        @Test
        public void run() throws Exception {
            server = StandIn.start();
            Application app = RuntimeEnvironment.getApplication();
            StandIn.wifi();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Request code -1 marks the launcher as a plain start, so no result is delivered
            // anywhere when it closes.
            open(new ShadowActivity.IntentForResult(launcher, -1));
            settle();
            String file = System.getProperty("start.commands");
            // Commands come from the file named by `start.commands` if set, otherwise from
            // standard input.
            BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file));
            show();
            // The loop ends at end of input, when the last screen has closed, or on `quit`.
            for (String line; (line = in.readLine()) != null && !stack.isEmpty(); ) {
                // Blank lines and lines starting with "#" are skipped without being echoed, so
                // command files can carry comments.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    // The limit of 3 keeps the rest of the line whole. "type et_name 测试 店" splits
                    // into "type", "et_name" and "测试 店", so typed text may contain spaces.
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
            switch (c[0]) {
                case "show":
                    break;
                case "tap":
                    // The view is looked up by id name, or else by visible text or hint, in the
                    // top window only.
                    View view = find(c[1]);
                    // `performClick` returns false when the view has no listener. The tap then
                    // moves up to the parent, the way a touch would reach an enclosing clickable
                    // layout. A tap that nothing handles ends at the root without error.
                    while (!view.performClick() && view.getParent() instanceof View) {
                        if (view.getParent() instanceof AdapterView) { // a list row: the list's row click
                            AdapterView<?> rows = (AdapterView<?>) view.getParent();
                            // Rows of a list usually have no click listener of their own, so the
                            // tap becomes the list's item click for that row's position and id.
                            int position = rows.getPositionForView(view);
                            rows.performItemClick(view, position, rows.getItemIdAtPosition(position));
                            break;
                        }
                        view = (View) view.getParent();
                    }
                    break;
                case "type":
                    ((TextView) find(c[1])).setText(c.length > 2 ? c[2] : "");
                    break;
                case "pick":
                    AdapterView<?> list = (AdapterView<?>) find(c[1]);
                    // ROW is an adapter position. The row view passed along is the child at that
                    // position minus the first visible one, because only visible rows have child
                    // views.
                    int row = Integer.parseInt(c[2]);
                    list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                    break;
                case "swipe":
                    ViewPager pager = (ViewPager) find(c[1]);
                    // Each swipe advances one page.
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    break;
                case "back":
                    // While the phone is outside the app, back cancels that request instead of
                    // reaching a screen.
                    if (outside != null) {
                        answer(Activity.RESULT_CANCELED, null);
                    } else {
                        View window = window();
                        // Both key down and key up go to the top window, so a shown dialog or
                        // popup handles back before the screen beneath it.
                        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                case "answer":
                    answer();
                    break;
                case "shop":
                    long owner = StandIn.registerShop(server, c[1], "secret1", Integer.parseInt(c[2]), "店" + c[1]);
                    System.out.println("shop " + server.store().first("stores", "ownerId", owner).get("id") + " of " + c[1]
                            + " (password secret1) is open on the stand-in");
                    break;
                case "order":
                    // Customer 501 orders the given item, or the shop's newest item when none is
                    // given.
                    long shop = Long.parseLong(c[1]);
                    System.out.println("order " + Push.placeOrder(server, shop, 501, c.length > 2 ? Long.parseLong(c[2]) : newestItem(shop), 1,
                            "浙江省", "杭州市", "西湖区", "文三路 259 号昌地火炬大厦 1 号楼 502") + " placed by customer 501");
                    break;
                case "voice":
                    System.out.println("request " + Push.postVoice(server, 501, 2, c.length > 1 ? c[1] : "", "北京市朝阳区建国路2号",
                            39.92, 116.46) + " posted by customer 501");
                    break;
                case "box":
                    // The box is placed where the app's beacon scan finds it, carrying the Wi-Fi
                    // name and password written into it.
                    BeaconBox box = new BeaconBox("00:11:22:33:44:55", 1, -50);
                    box.writeWifi(c[1], c.length > 2 ? c[2] : "");
                    BeaconBox.place(box);
                    System.out.println("a beacon box with the network " + c[1] + " is in range");
                    break;
                case "quit":
                    return false;
                default:
                    // Any unknown word, including a typo, prints the usage and keeps the session
                    // going.
                    System.out.println("commands: show | tap ID|TEXT | type ID|HINT TEXT | pick ID ROW | swipe ID | back | answer"
                            + " | shop PHONE KIND(1 mall, 2 catering, 3 service) | order STOREID [ITEMID] | voice TEXT"
                            + " | box SSID [PASSWORD] | quit");
            }
            return true;
        }

        /** The shop's newest goods item, dish or service. */
        private long newestItem(long shop) {
            // Each pair is a table and the column holding its shop id: goods for malls, cookbooks
            // for catering, serveGoods for services. The first table with rows for the shop
            // decides.
            for (String[] items : new String[][] {{"goods", "storeId"}, {"cookbooks", "bussId"}, {"serveGoods", "storeid"}}) {
                List<JSONObject> found = server.store().where(items[0], items[1], shop);
                if (!found.isEmpty()) {
                    // The last row the store returns is taken as the newest.
                    return found.get(found.size() - 1).getLongValue("id");
                }
            }
            throw new IllegalArgumentException("the shop has nothing to order");
        }

        /** Answers what waits outside the app as the phone would: a photo, a picked picture, Bluetooth on. */
        private void answer() throws Exception {
            if (outside == null) {
                throw new IllegalStateException("nothing waits outside the app");
            }
            // `String.valueOf` turns a missing action into "null", so Intents without an action
            // fall through to the cancel branch.
            String action = String.valueOf(outside.intent.getAction());
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                // The camera writes its picture where the app asked, then reports OK with no data,
                // like a real camera given `EXTRA_OUTPUT`.
                StandIn.picture(new File(((Uri) outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
                answer(Activity.RESULT_OK, null);
            } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                // Each pick makes a new file named with the current milliseconds, so repeated
                // picks do not overwrite one another. The file's Uri is returned as the result
                // data.
                File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "picked-" + System.currentTimeMillis() + ".jpg");
                answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(StandIn.picture(picked))));
            } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
                // Bluetooth is switched on in the shadow adapter before the OK result arrives, so
                // the app finds it enabled when it handles the result.
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                answer(Activity.RESULT_OK, null);
            } else {
                answer(Activity.RESULT_CANCELED, null);
            }
        }

        private void answer(int resultCode, Intent data) {
            // `outside` is cleared first, so the screen can be used again even if delivering the
            // result throws.
            ShadowActivity.IntentForResult asked = outside;
            outside = null;
            // The screen was paused and stopped when the request left the app. It restarts,
            // receives the result, then resumes, the order Android delivers results in.
            stack.peek().restart();
            shadowOf(stack.peek().get()).receiveResult(asked.intent, resultCode, data);
            stack.peek().resume();
        }

        /** Lets replies arrive, then starts what the app asked for and closes what finished. */
        private void settle() throws Exception {
            // Opening or closing a screen can trigger further starts or finishes, so rounds repeat
            // until one round changes nothing.
            for (boolean changed = true; changed; ) {
                // 25 rounds of 40 ms give network replies about a second to arrive.
                for (int i = 0; i < 25; i++) {
                    Thread.sleep(40);
                    long now = System.nanoTime();
                    // The main looper is advanced by exactly the real time that passed since the
                    // last advance, so delayed posts and timers in the app fire on schedule.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
                    clock = now;
                }
                changed = false;
                for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                        && (next = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null; ) {
                    // The same start is also queued as a plain started Activity. It is consumed
                    // too, so later reads of that queue do not see it again.
                    shadowOf(stack.peek().get()).getNextStartedActivity();
                    open(next);
                    changed = true;
                }
                // A copy is iterated because `close` removes screens from the stack. Screens
                // anywhere in the stack are closed if they finished, not only the top one.
                for (ActivityController<? extends Activity> screen : stack.toArray(new ActivityController<?>[0])) {
                    if (screen.get().isFinishing()) {
                        close(screen);
                        changed = true;
                    }
                }
            }
        }

        /** Opens a screen over the top one, which pauses and stops; a request that leaves the app waits outside it. */
        private void open(ShadowActivity.IntentForResult request) throws Exception {
            // Only Activities declared by the app resolve, so a null target means the request is
            // meant for another app, such as a camera, gallery or system dialog.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request.intent, 0);
            ActivityController<? extends Activity> below = stack.peek();
            if (target == null) {
                System.out.println("(outside the app: " + request.intent + ")");
                // Only a request for a result from a screen waits for an answer. Plain starts
                // outside the app are printed and dropped, and the screen below keeps running.
                if (request.requestCode >= 0 && below != null) {
                    outside = request;
                    below.pause().stop();
                }
                return;
            }
            Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            if (below != null) {
                // The screen below pauses before the new one is created and stops only after it is
                // up, matching Android's order when one Activity opens over another.
                below.pause();
            }
            try {
                // `setup` creates, starts and resumes the screen. It is pushed only if that
                // succeeds, which keeps `stack` and `requests` the same length.
                stack.push(Robolectric.buildActivity(type, request.intent).setup());
                requests.push(request);
            } catch (RuntimeException e) {
                System.out.println("! " + type.getSimpleName() + " stopped: " + e);
                if (below != null) {
                    below.resume();
                }
                return;
            }
            if (below != null) {
                below.stop();
            }
        }

        /** Closes a finished screen; the one beneath it gets its result and, if it is now on top, resumes. */
        private void close(ActivityController<? extends Activity> screen) {
            // Both arrays run from top to bottom, so `screens[i]` and `asked[i]` belong together
            // and `screens[i + 1]` is the screen beneath.
            ActivityController<?>[] screens = stack.toArray(new ActivityController<?>[0]);
            ShadowActivity.IntentForResult[] asked = requests.toArray(new ShadowActivity.IntentForResult[0]);
            int i = Arrays.asList(screens).indexOf(screen);
            // Only the top screen is resumed, so only it needs pausing. A finished screen lower
            // down is just removed and destroyed.
            boolean top = i == 0;
            if (top) {
                screen.pause();
            }
            stack.remove(screen);
            // The request is removed by identity taken at the same index, keeping `requests`
            // aligned with `stack`.
            requests.remove(asked[i]);
            if (i + 1 < screens.length) {
                ActivityController<?> beneath = screens[i + 1];
                if (top) {
                    // The screen beneath was stopped when this one opened. It restarts, gets the
                    // result, then resumes, before the finished screen stops, as on Android.
                    beneath.restart();
                }
                // A negative request code means a plain start, so no result is delivered; the
                // launcher, opened with -1, is one such case.
                if (asked[i].requestCode >= 0) {
                    shadowOf(beneath.get()).receiveResult(asked[i].intent,
                            shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
                }
                if (top) {
                    beneath.resume();
                }
            }
            if (top) {
                screen.stop();
            }
            screen.destroy();
            // Runs what the destroyed screen and the resumed one posted before the next round
            // checks the stack.
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The window on top: the top screen's last shown dialog or popup window, else the screen itself. */
        private View window() {
            // While a request waits outside the app, no screen window can take input.
            if (outside != null) {
                throw new IllegalStateException("the phone is outside the app: answer or back");
            }
            Activity top = stack.peek().get();
            View shown = top.getWindow().getDecorView();
            // Every root view the window manager holds is checked in the order it was added. The
            // last visible one owned by the top screen wins, which is the dialog or popup shown
            // most recently.
            for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
                Context context = root.getContext();
                // Dialogs and popups often carry a wrapped context, such as a theme wrapper, so
                // base contexts are unwrapped until an Activity appears.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context == top && root.getVisibility() == View.VISIBLE) {
                    shown = root;
                }
            }
            return shown;
        }

        /**
         * Looks the key up as an id name first. `getIdentifier` returns 0 when no such id exists,
         * which switches the search to matching text or hint.
         */
        private View find(String key) {
            Application app = RuntimeEnvironment.getApplication();
            // a key of digits only is text (a calendar's day): getIdentifier would take it as a numeric id
            View view = find(window(), key.matches("\\d+") ? 0 : app.getResources().getIdentifier(key, "id", app.getPackageName()), key);
            // A key that matches nothing fails the command rather than tapping or typing into an
            // arbitrary view.
            if (view == null) {
                throw new IllegalArgumentException("no view " + key);
            }
            return view;
        }

        /** A shown view with that id, else showing that text or, empty, that hint; a pager's other pages are not shown. */
        private View find(View view, int id, String key) {
            // A hidden view or an off-page pager child excludes its whole subtree from the search.
            if (view.getVisibility() != View.VISIBLE || offPage(view)) {
                return null;
            }
            // With an id, only the id must match. Otherwise a `TextView` matches on its exact text
            // or its hint; a hint that is null is compared as the string "null".
            if (id != 0 ? view.getId() == id : view instanceof TextView && (key.equals(((TextView) view).getText().toString())
                    || key.equals(String.valueOf(((TextView) view).getHint())))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    // The search is depth-first in child order, so the first match in layout order
                    // wins when several views share an id or text.
                    View found = find(((ViewGroup) view).getChildAt(i), id, key);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private boolean offPage(View view) {
            // Only direct children of a `ViewPager` are its pages. Views deeper inside inherit
            // exclusion through their hidden page.
            if (!(view.getParent() instanceof ViewPager)) {
                return false;
            }
            ViewPager pager = (ViewPager) view.getParent();
            // The pager keeps neighbouring pages attached. Its private `infoForChild` gives a
            // page's position, and any page other than the current item counts as not shown.
            Object page = ReflectionHelpers.callInstanceMethod(pager, "infoForChild", ReflectionHelpers.ClassParameter.from(View.class, view));
            // A child with no page info, such as the pager's own decor, stays visible.
            return page != null && (int) ReflectionHelpers.getField(page, "position") != pager.getCurrentItem();
        }

        private void show() throws Exception {
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            if (outside != null) {
                System.out.println("== outside the app, waiting: " + outside.intent + " (answer or back)");
            } else {
                View window = window();
                // Anything other than the screen's own decor view is a dialog or popup. Window
                // types at or above `FIRST_SUB_WINDOW` are sub-windows, shown as a popup; lower
                // types as a dialog.
                boolean over = window != stack.peek().get().getWindow().getDecorView();
                System.out.println("== " + stack.peek().get().getClass().getSimpleName() + (!over ? ""
                        : ((WindowManager.LayoutParams) window.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        ? " · popup" : " · dialog"));
                print(window, "");
            }
            // The app's printers are files named "printer-..." in its files directory; `listFiles`
            // returns null when that directory cannot be read.
            File[] printers = RuntimeEnvironment.getApplication().getFilesDir().listFiles((dir, name) -> name.startsWith("printer-"));
            for (File printer : printers == null ? new File[0] : printers) {
                // Only bytes added since the last show are printed. For example, with 10 bytes
                // seen and a file of 25, bytes 10 to 24 are decoded.
                long seen = printed.getOrDefault(printer.getName(), 0L);
                if (printer.length() > seen) {
                    byte[] paper = Files.readAllBytes(printer.toPath());
                    // The paper is decoded as GBK, the encoding the Chinese text is printed in.
                    String text = new String(paper, (int) seen, (int) (paper.length - seen), Charset.forName("GBK"));
                    // ESC followed by "@", or by a printable character and one more character, is
                    // removed first. Then all control characters except newline are removed,
                    // leaving the readable text.
                    System.out.println("(" + printer.getName() + " printed: " + text.replaceAll("(?s)\u001b(@|[!-~].)", "")
                            .replaceAll("[\\p{Cntrl}&&[^\\n]]", "").trim() + ")");
                    printed.put(printer.getName(), printer.length());
                }
            }
            // Every toast shown since the last show is printed once; `reset` clears the list for
            // the next command.
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
            }
            ShadowToast.reset();
        }

        private void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE || offPage(view)) {
                return;
            }
            // Only ids in the app's own resource package, whose top byte is 0x7f, are printed by
            // name. Framework ids are left out.
            String id = (view.getId() >>> 24) == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : "";
            String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
            // An empty text field shows its hint in parentheses, the same hint `find` accepts as a
            // key.
            if (text.isEmpty() && view instanceof TextView && ((TextView) view).getHint() != null) {
                text = "(" + ((TextView) view).getHint() + ")";
            }
            // Views with neither an app id nor text print nothing.
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println(indent + (id.isEmpty() ? "" : "#" + id + " ") + text.replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    // Indentation grows only below views that printed a line, so unnamed wrapper
                    // layouts do not add depth.
                    print(((ViewGroup) view).getChildAt(i), id.isEmpty() && text.isEmpty() ? indent : indent + "  ");
                }
            }
        }
    }
}
