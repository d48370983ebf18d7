// Host stand-in: plays the phone and its user for `bash start.sh`, written for this project. It starts the
// stand-in server, grants the app's permissions, puts the device on Wi-Fi, launches SplashActivity under
// Robolectric, runs the main looper on real time, prints each screen and takes the user's taps from stdin.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppHost {
    private static final String EOF = "\u0000eof";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> requests = new ArrayDeque<>();
    private String lastScreen = "";
    private String lastToast;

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
        } else if (view.hasOnClickListeners() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            out.append("  (").append(name(view)).append(")\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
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
