package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.syredor.whcjqyproject.activity.MapActivity2;
import com.syredor.whcjqyproject.activity.StartActivity;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.MapTogetherManager;
import com.syredor.whcjqyproject.utils.Tools;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.debug.GenerateTestUserSig;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * The Android host for runs and tests of the app under Robolectric: starts the stub backend and
 * StartActivity, lets time pass, creates and destroys the activities that the app starts and
 * finishes as the system would, shows what the screen shows and acts as the user (tap, type,
 * search, pull, back). main() is an interactive run that reads commands from standard input.
 */
public class AppHost {

    private static final long STEP_MS = 50;
    private static final Set<String> STAND_IN_TAGS = Set.of("AMap", "IM", "TRTC");
    private static StubServer server;

    private final Deque<Screen> stack = new ArrayDeque<>();
    private Bitmap frame;
    private int toasts;
    private int logs;

    /**
     * An activity and whether it is in the foreground.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }
    }

    /**
     * The stub backend, started once; every request of the app goes to it.
     */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(HttpClient.SERVER, server.url());
        }
        return server;
    }

    /**
     * Starts the app from its launcher activity, as a fresh process would: the static state that
     * a test before left in the app's classes and in the stand-ins is reset first.
     */
    public static AppHost start() {
        server();
        ReflectionHelpers.setStaticField(Tools.class, "lastClickTime", 0L);
        GenerateTestUserSig.userId = null;
        GenerateTestUserSig.SECRETKEY = null;
        MapActivity2.markerStatus = MapActivity2.MARKER_NORMA;
        MapTogetherManager.instance = null;
        V2TIMManager.getInstance().logout(null);
        TRTCCloud.destroySharedInstance();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        AppHost host = new AppHost();
        host.toasts = ShadowToast.shownToastCount();
        host.logs = ShadowLog.getLogs().size();
        host.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        host.run(STEP_MS);
        return host;
    }

    public Activity top() {
        return stack.peek().controller.get();
    }

    /**
     * Lets the app run for ms of its time: the main thread works off its messages, background work
     * goes on, the activities started or finished meanwhile come and go, and the screen is drawn
     * (which moves scrolling views on).
     */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            follow();
            View window = top().getWindow().getDecorView();
            if (window.getWidth() > 0) {
                if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                window.draw(new Canvas(frame));
            }
        }
    }

    /**
     * Runs until the screen shows the text (or, after 50 s of app time, fails).
     */
    public AppHost await(String text) {
        return await(screen -> screen.contains(text), text);
    }

    public AppHost await(Predicate<String> shown, String what) {
        for (int i = 0; i < 1000; i++) {
            if (shown.test(screen())) {
                return this;
            }
            run(STEP_MS);
        }
        throw new AssertionError("the screen never showed " + what + ":\n" + screen());
    }

    public AppHost awaitToast(String text) {
        return await(screen -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text), "the toast " + text);
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(new Screen(Robolectric.buildActivity(type, intent).setup()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        surfaces(top(), true);
    }

    /**
     * Tells the activity's SurfaceViews that their surfaces were made, or are gone, as the
     * window manager would.
     */
    private static void surfaces(Activity activity, boolean created) {
        for (SurfaceView surface : views(activity.getWindow().getDecorView(), SurfaceView.class)) {
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                if (created) {
                    callback.surfaceCreated(surface.getHolder());
                } else {
                    callback.surfaceDestroyed(surface.getHolder());
                }
            }
        }
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            background();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    destroy(stack.pop());
                }
            }
            launch(intent);
        }
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.controller.get().isFinishing()) {
                stack.remove(screen);
                destroy(screen);
            }
        }
        if (!stack.isEmpty() && !stack.peek().resumed) {
            stack.peek().controller.restart().resume();
            stack.peek().resumed = true;
        }
    }

    private void background() {
        if (!stack.isEmpty() && stack.peek().resumed) {
            stack.peek().controller.pause().stop();
            stack.peek().resumed = false;
        }
    }

    private void destroy(Screen screen) {
        if (screen.resumed) {
            screen.controller.pause().stop();
        }
        surfaces(screen.controller.get(), false);
        screen.controller.destroy();
    }

    /**
     * What the user sees: the top activity's views on screen (id, text or hint), a dialog over it.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(top().getClass().getSimpleName()).append('\n');
        describe(top().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        String text = null;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text = edit.length() > 0 ? edit.getText() + "" : "(" + edit.getHint() + ")";
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            text = ((TextView) view).getText() + "";
        } else if (view instanceof WebView) {
            text = "<web page " + ((WebView) view).getUrl() + ">";
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            text = "<" + view.getContentDescription() + ">";
        }
        if (text != null) {
            out.append(idName(view).isEmpty() ? "" : "[" + idName(view) + "] ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean onScreen(View view) {
        // a WebView has no size here: it draws nothing without the device's browser engine
        return view.isShown() && (view instanceof WebView || view.getGlobalVisibleRect(new Rect()));
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The on-screen view (in a dialog first) whose id name or text is the target; lists on the
     * screen are scrolled, a page at a time (down, then back up), until it shows.
     */
    public <T extends View> T find(String target) {
        int direction = 1;
        for (int page = 0; page < 20; page++) {
            T view = findOnScreen(target);
            if (view != null) {
                return view;
            }
            for (RecyclerView list : views(top().getWindow().getDecorView(), RecyclerView.class)) {
                if (onScreen(list)) {
                    direction = list.canScrollVertically(direction) ? direction : -direction;
                    list.scrollBy(0, direction * list.getHeight() * 2 / 3);
                }
            }
            run(STEP_MS);
        }
        throw new AssertionError("no " + target + " on the screen:\n" + screen());
    }

    private <T extends View> T findOnScreen(String target) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            views.addAll(views(dialog.getWindow().getDecorView(), View.class));
        }
        views.addAll(views(top().getWindow().getDecorView(), View.class));
        for (View view : views) {
            if (onScreen(view) && (target.equals(idName(view))
                    || view instanceof TextView && target.contentEquals(((TextView) view).getText()))) {
                @SuppressWarnings("unchecked") T found = (T) view;
                return found;
            }
        }
        return null;
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Taps the view (the click goes to it or to the nearest clickable view around it), a moment
     * after the user's last action.
     */
    public AppHost tap(String target) {
        run(600);
        View view = find(target);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(STEP_MS);
        return this;
    }

    public AppHost type(String target, String text) {
        ((EditText) find(target)).setText(text);
        return this;
    }

    /**
     * Types the text and presses the keyboard's search key.
     */
    public AppHost search(String target, String text) {
        type(target, text).<EditText>find(target).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(STEP_MS);
        return this;
    }

    public AppHost back() {
        run(600);
        top().onBackPressed();
        run(STEP_MS);
        return this;
    }

    /**
     * Pulls the list down from its top, as to refresh it.
     */
    public AppHost pull() {
        drag(find("content_view"), 0.1f, 0.9f);
        return this;
    }

    /**
     * Scrolls the list to its end and pulls it up, as to load more.
     */
    public AppHost more() {
        RecyclerView list = find("recyView");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(200);
        drag(find("content_view"), 0.9f, 0.1f);
        return this;
    }

    private void drag(View view, float from, float to) {
        float x = view.getWidth() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, view.getHeight() * from);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x, view.getHeight() * (from + (to - from) * i / 10));
        }
        touch(view, MotionEvent.ACTION_UP, x, view.getHeight() * to);
        run(STEP_MS);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Touches the middle of the view and lets go, as a finger would.
     */
    public AppHost touch(String target) {
        View view = find(target);
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        run(600);
        return this;
    }

    /**
     * Zooms the map on screen to the level, as a pinch would.
     */
    public AppHost zoom(float level) {
        MapView map = find("map");
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(map.getMap().getCameraPosition().target, level));
        run(STEP_MS);
        return this;
    }

    /**
     * Taps the map's first marker where it stands on the screen.
     */
    public AppHost tapMarker() {
        MapView map = find("map");
        Marker marker = map.getMap().getMapScreenMarkers().get(0);
        Point point = map.getMap().getProjection().toScreenLocation(marker.getPosition());
        touch(map, MotionEvent.ACTION_DOWN, point.x, point.y - 5);
        touch(map, MotionEvent.ACTION_UP, point.x, point.y - 5);
        run(STEP_MS);
        return this;
    }

    /**
     * Plays a caller: sends this IM message to the logged-in user (a "/files/..." path in it
     * points at the stub backend).
     */
    public AppHost call(String json) {
        V2TIMManager manager = V2TIMManager.getInstance();
        byte[] message = json.replace("\"/files/", "\"" + server().url() + "/files/").getBytes(StandardCharsets.UTF_8);
        manager.sendC2CCustomMessage(message, manager.getLoginUser(), null);
        run(STEP_MS);
        return this;
    }

    /**
     * What happened since the last report: new toasts, and what the stand-ins were asked.
     */
    public String news() {
        StringBuilder out = new StringBuilder();
        if (ShadowToast.shownToastCount() > toasts) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toasts = ShadowToast.shownToastCount();
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : items.subList(Math.min(logs, items.size()), items.size())) {
            if (STAND_IN_TAGS.contains(item.tag)) {
                out.append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        logs = items.size();
        return out.toString();
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        System.exit(new JUnitCore().run(Session.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * The interactive run: one command a line, each followed by what the screen shows.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            System.out.println("commands: tap <id|text>, touch <id|text>, type <id> <text>, search <id> <text>, pull, more, back,"
                    + " wait <ms>, zoom <level>, marker, call <json>, restart, show, quit");
            AppHost host = start();
            System.out.print(host.screen() + host.news());
            host.run(2500);
            System.out.print(host.screen() + host.news());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] words = line.trim().split(" ", 3);
                System.out.println("> " + line.trim());
                try {
                    if (words[0].equals("restart")) {
                        host = start();
                    } else {
                        host.command(words);
                    }
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
                host.run(1500);
                System.out.print(host.screen() + host.news());
            }
        }
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "tap": tap(words[1]); break;
            case "touch": touch(words[1]); break;
            case "type": type(words[1], words.length > 2 ? words[2] : ""); break;
            case "search": search(words[1], words.length > 2 ? words[2] : ""); break;
            case "pull": pull(); break;
            case "more": more(); break;
            case "back": back(); break;
            case "wait": run(Long.parseLong(words[1])); break;
            case "zoom": zoom(Float.parseFloat(words[1])); break;
            case "marker": tapMarker(); break;
            case "call": call(words[1] + (words.length > 2 ? " " + words[2] : "")); break;
            case "show": case "": break;
            default: throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }
}
