package com.eltavel.yxhz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

/**
 * The host's part, shared by the start command and the tests: the stand-in server with the base-URL
 * setting pointing at it, running the main looper while network threads work, following the
 * activities the app starts, and reading, tapping and typing into the screen by view id name.
 */
public class AppHost {

    /**
     * One server per JVM, started on first use and shared by every AppHost.
     */
    private static StubServer server;

    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final List<String> toasts = new ArrayList<>();
    private int toastsSeen;

    public static StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port.
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // This is set after start so the URL carries the real port. It must be set before the
            // app reads it.
            System.setProperty("yxhz.api.base", server.baseUrl());
        }
        return server;
    }

    public <A extends Activity> A launch(Class<A> cls, Intent intent) {
        // This comes first so the activity's first requests already see the base URL.
        server();
        GameUi.clicksOn();
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(controller);
        // requestCodes stays the same depth as stack. -1 marks an activity no caller waits on.
        requestCodes.push(-1);
        startServices();
        settle(300);
        return controller.get();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for about ms of real time, following started and finished activities. */
    public void settle(long ms) {
        // Runs on real time because network threads need it. The sleep gives them room between
        // looper rounds.
        long end = System.currentTimeMillis() + ms;
        do {
            follow();
            // This moves the paused main looper's clock 50 ms and runs what falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            noteToasts();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Notes the text of each toast shown since the last look, as it reads when shown. */
    private void noteToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // toastsSeen indexes the list of every toast shown, so only new ones are noted.
        for (; toastsSeen < shown.size(); toastsSeen++) {
            toasts.add(ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text"));
        }
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> takeToasts() {
        noteToasts();
        List<String> taken = new ArrayList<>(toasts);
        toasts.clear();
        return taken;
    }

    /** Creates the services the app started: Android does that before the next queued message. */
    @SuppressWarnings("unchecked")
    static void startServices() {
        Intent service;
        // Repeats until none are left, since a created service may start another.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                System.out.println("[host] no service " + service.getComponent().getClassName());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        startServices();
        // Repeats until the top is stable: each pass pushes one started activity or pops one
        // finished one.
        while (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // Intents without a component, such as a chooser, are left unstarted here.
            if (next != null && next.intent.getComponent() != null) {
                if (bringToFront(next.intent)) {
                    continue;
                }
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
                    // The caller pauses before the new activity is set up, as Android does.
                    stack.peek().pause();
                    stack.push(Robolectric.buildActivity(cls, next.intent).setup());
                    requestCodes.push(next.requestCode);
                    startServices();
                } catch (ClassNotFoundException e) {
                    System.out.println("[host] no activity " + next.intent.getComponent().getClassName());
                }
                continue;
            }
            if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.isEmpty() ? -1 : requestCodes.pop();
                // Only startActivityForResult callers get a result; plain starts carry -1.
                if (!stack.isEmpty() && requestCode >= 0) {
                    // The result reaches the caller before it resumes, as in Android.
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().resume();
                }
                continue;
            }
            return;
        }
    }

    /**
     * A singleTask activity already in the stack comes back to the front: the ones above it finish
     * and it gets the intent through onNewIntent.
     */
    private boolean bringToFront(Intent intent) {
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return false;
        }
        for (ActivityController<? extends Activity> c : stack) {
            // Matched by class name against the manifest's activity name.
            if (c.get().getClass().getName().equals(info.name)) {
                while (stack.peek() != c) {
                    stack.pop().pause().stop().destroy();
                    // Popped with the stack so the two stay the same depth.
                    requestCodes.pop();
                }
                c.newIntent(intent).resume();
                return true;
            }
        }
        return false;
    }

    /** Logs in through the app's own login screen, as a user does. */
    public void login(String user, String password) {
        launch(com.eltavel.yxhz.module.login.LoginActivity.class, new Intent());
        type("etAccount", user);
        type("etPwd", password);
        tap("btnLogin");
        settle(1500);
    }

    /** The showing dialog of the top activity, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an activity below. It counts only if its context unwraps
        // to the top activity.
        return d != null && d.isShowing() && activityOf(d.getContext()) == current() ? d : null;
    }

    /** The showing popup window (a menu) of the top activity, if any. */
    public PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && activityOf(p.getContentView().getContext()) == current() ? p : null;
    }

    private static Context activityOf(Context c) {
        // Theme and other wrappers are unwrapped down to the activity, or to the base context.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** The root that taps and reads go to: a showing dialog or popup window, else the top activity's window. */
    public View root() {
        Dialog d = dialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        PopupWindow p = popup();
        if (p != null) {
            return p.getContentView().getRootView();
        }
        return current().getWindow().getDecorView();
    }

    public View find(String idName) {
        Activity a = current();
        // getIdentifier returns 0 when no id has that name.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : root().findViewById(id);
        if (v == null && id != 0) {
            // Falls back to the activity's window when the view sits behind a dialog or popup.
            v = a.getWindow().getDecorView().findViewById(id);
        }
        return v;
    }

    /** Taps the view with that id name; one with no click listener passes the tap to its row, as a finger's tap does. */
    public boolean tap(String idName) {
        View v = find(idName);
        if (v == null) {
            return false;
        }
        // GameUi.tap is tried only for views that neither listen for clicks nor are clickable.
        // When it returns false, performClick runs.
        if (v.hasOnClickListeners() || v.isClickable() || !GameUi.tap(v)) {
            v.performClick();
        }
        settle(500);
        return true;
    }

    public boolean type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof EditText)) {
            return false;
        }
        ((EditText) v).setText(text);
        return true;
    }

    /** Back goes to what is on top: a showing dialog (kept if not cancelable), else a popup menu, else the activity. */
    public void back() {
        Activity a = current();
        if (a != null) {
            Dialog d = dialog();
            PopupWindow p = popup();
            if (d != null) {
                // onBackPressed cancels only a cancelable dialog.
                d.onBackPressed();
            } else if (p != null) {
                p.dismiss();
            } else {
                a.onBackPressed();
            }
            settle(300);
        }
    }

    public String texts() {
        StringBuilder sb = new StringBuilder();
        collect(root(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // isShown is false for hidden views and for those under a hidden parent, so the whole
        // subtree is skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    public void screenshot(File file) throws IOException {
        View root = root();
        // At least 1 px, since createBitmap rejects a zero size before layout.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
