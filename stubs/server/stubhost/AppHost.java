// Host stand-in: plays the phone and its user for `bash start.sh`, written for this project. It starts the
// stand-in server, grants the app's permissions, puts the device on Wi-Fi with its storage mounted (and, with
// -Dhost.location=<locality>, a GPS fix there), launches SplashActivity under Robolectric, runs the main looper
// on real time, prints each screen and the ad reports that reach the server, and takes the user's taps and
// swipes from stdin.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.test.ui.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = StandInGeocoder.class)
public class AppHost {
    private static final String EOF = "\u0000eof";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> requests = new ArrayDeque<>();
    private String lastScreen = "";
    private String lastToast;
    private int reported;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        server.useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String place = System.getProperty("host.location");
        if (place != null) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.2);
            fix.setLongitude(121.5);
            fix.setTime(System.currentTimeMillis());
            StandInGeocoder.name(fix.getLatitude(), fix.getLongitude(), place);
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line.trim());
            } catch (Exception ignored) {
            }
            input.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();
        push(new Intent(app, SplashActivity.class));
        long last = System.currentTimeMillis();
        while (!stack.isEmpty()) {
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(Math.max(1, now - last), TimeUnit.MILLISECONDS);
            last = now;
            navigate();
            print();
            List<String> reports = server.reports();
            for (; reported < reports.size(); reported++) System.out.println("[report] " + reports.get(reported));
            String line = input.poll(50, TimeUnit.MILLISECONDS);
            if (line == null || line.isEmpty()) continue;
            if (line.equals(EOF)) break;
            act(line);
        }
        server.stop();
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void push(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requests.push(intent);
    }

    /** Starts what the app asked for, closes what it finished, and hands results back. */
    private void navigate() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                push(next);
            } else {
                System.out.println("[intent for another app] " + next);
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            Activity done = top();
            stack.pop().pause().stop().destroy();
            Intent request = requests.pop();
            if (stack.isEmpty()) return;
            stack.peek().restart().resume();
            if (shadowOf(done).getResultCode() != 0 || shadowOf(done).getResultIntent() != null) {
                shadowOf(top()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void print() {
        if (stack.isEmpty()) return;
        StringBuilder screen = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        describe(top().getWindow().getDecorView(), screen);
        Dialog dialog = dialog();
        if (dialog != null) describe(dialog.getWindow().getDecorView(), screen.append("-- dialog\n"));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("[toast] " + (lastToast = toast));
        if (!screen.toString().equals(lastScreen)) System.out.print(lastScreen = screen.toString());
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            out.append("  [").append(((EditText) view).getText()).append("] (").append(name(view)).append(", type here)\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view.hasOnClickListeners() && !showsText(view)) {
            out.append("  (").append(name(view)).append(")\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private boolean showsText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.isShown() && showsText(child)) return true;
            }
        }
        return false;
    }

    private String name(View view) {
        try {
            return view.getId() == View.NO_ID ? "?" : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "?";
        }
    }

    private void find(View view, String wanted, List<View> found) {
        if (!view.isShown()) return;
        if (view instanceof TextView && wanted.equals(((TextView) view).getText().toString().trim())
                || wanted.equals(name(view))) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), wanted, found);
        }
    }

    private void act(String line) {
        if (line.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        if (line.equals("up") || line.equals("down")) {
            swipe(line.equals("up"));
            return;
        }
        List<View> found = new ArrayList<>();
        find(root(), line, found);
        if (!found.isEmpty()) {
            View target = found.get(0);
            while (!target.hasOnClickListeners() && !(target instanceof android.widget.CompoundButton)
                    && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return;
        }
        View focus = dialog() != null ? dialog().getCurrentFocus() : top().getCurrentFocus();
        if (!(focus instanceof EditText)) focus = firstEdit(root());
        if (focus instanceof EditText) {
            ((EditText) focus).setText(line);
        } else {
            System.out.println("[nothing to tap or type into for: " + line + "]");
        }
    }

    /** One drag of a finger over the middle of the top window: up moves the content on, down moves it back. */
    private void swipe(boolean up) {
        View window = root();
        float x = window.getWidth() / 2f;
        float from = window.getHeight() * (up ? 0.7f : 0.3f);
        float to = window.getHeight() * (up ? 0.3f : 0.7f);
        long downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, downTime, 0, x, from);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, downTime, step * 20, x, from + (to - from) * step / 10);
        }
        touch(MotionEvent.ACTION_UP, downTime, 220, x, to);
    }

    private void touch(int action, long downTime, long after, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, downTime + after, action, x, y, 0);
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dispatchTouchEvent(event);
        } else {
            top().dispatchTouchEvent(event);
        }
        event.recycle();
    }

    private View firstEdit(View view) {
        if (view instanceof EditText && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View edit = firstEdit(((ViewGroup) view).getChildAt(i));
                if (edit != null) return edit;
            }
        }
        return null;
    }
}
