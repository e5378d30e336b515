/*
 * Drives the app inside Robolectric as a user would. launch starts the StubServer once, points the
 * yxhz.api.base property at it and builds the first activity. settle then runs the main looper in
 * short passes; each pass calls follow, which pushes activities the top one started, pops finished
 * ones and sends results back by the request code kept in step with each controller. root picks a
 * showing dialog, else a popup, else the top window, and find looks up id names in it. touch and
 * layoutFaults share fault, point and hit, which redo touch targeting to tell whether a finger
 * reaches a view.
 */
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
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
     * Static, so every AppHost in the JVM shares one server and one base URL; server() creates it
     * on first use.
     */
    private static StubServer server;

    /**
     * The head of the deque is the top activity; push, peek and pop all work at the head.
     */
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Kept in step with stack, one entry per controller, -1 for an activity not started for a
     * result; every pop on one needs a pop on the other.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final List<String> toasts = new ArrayList<>();
    /**
     * How far into the application's shown-toast list the texts are already copied, so each toast
     * is noted once.
     */
    private int toastsSeen;

    public static StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port; baseUrl then carries the port
                // actually bound.
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Set before launch builds any activity, so code that reads the property sees this
            // server.
            System.setProperty("yxhz.api.base", server.baseUrl());
        }
        return server;
    }

    public <A extends Activity> A launch(Class<A> cls, Intent intent) {
        server();
        GameUi.clicksOn();
        // setup runs create, start, resume and makes the window visible, so views are laid out
        // before any tap.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(controller);
        // -1 marks an activity not started for a result, so its finish sends nothing back.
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
        // The deadline is wall-clock time: each pass moves the looper clock 50 ms ahead and sleeps
        // 20 ms of real time so network threads can post their replies. The do-while makes at
        // least one pass even for 0 ms, and settle(300) makes at most 15 passes, so looper time
        // runs well ahead of real time.
        long end = System.currentTimeMillis() + ms;
        do {
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            noteToasts();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the settling early.
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Notes the text of each toast shown since the last look, as it reads when shown. */
    private void noteToasts() {
        // The list only grows across calls, which is why toastsSeen can index into it.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            // Toast has no public getter for its text, so the shadow's field is read by
            // reflection.
            toasts.add(ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text"));
        }
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> takeToasts() {
        noteToasts();
        // Copying before clearing means the next call returns only toasts noted later.
        List<String> taken = new ArrayList<>(toasts);
        toasts.clear();
        return taken;
    }

    /** Creates the services the app started: Android does that before the next queued message. */
    @SuppressWarnings("unchecked")
    static void startServices() {
        Intent service;
        // Each call takes a started-service intent off the queue, so a service started while
        // another is being created is picked up by the same loop.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // A new service instance is built for every start intent, created and given one
                // start command with flags 0 and start id 1.
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // An unknown class is logged and skipped so the walk goes on.
                System.out.println("[host] no service " + service.getComponent().getClassName());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        startServices();
        while (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            // Taking the entry removes it from the shadow; Activity.startActivity goes through
            // startActivityForResult with -1, so plain starts show up here too.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // An intent with no component is taken off the queue and ignored.
            if (next != null && next.intent.getComponent() != null) {
                if (bringToFront(next.intent)) {
                    continue;
                }
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
                    // The covered activity is paused but not stopped before the new one is built.
                    stack.peek().pause();
                    stack.push(Robolectric.buildActivity(cls, next.intent).setup());
                    // Pushed together with the controller so the pop on finish finds this code.
                    requestCodes.push(next.requestCode);
                    startServices();
                } catch (ClassNotFoundException e) {
                    System.out.println("[host] no activity " + next.intent.getComponent().getClassName());
                }
                continue;
            }
            if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                // Falls back to -1, meaning no result, if the code deque is already empty.
                int requestCode = requestCodes.isEmpty() ? -1 : requestCodes.pop();
                // A result goes back only when a caller remains and asked with a code of 0 or
                // more.
                if (!stack.isEmpty() && requestCode >= 0) {
                    // The finished activity's starting intent tells the caller's shadow which
                    // request this answers.
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                // Torn down only after the result is read from it; the activity beneath is then
                // resumed.
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().resume();
                }
                continue;
            }
            // Nothing started and nothing finishing: the stack is stable.
            return;
        }
    }

    /**
     * A singleTask activity already in the stack comes back to the front: the ones above it finish
     * and it gets the intent through onNewIntent.
     */
    private boolean bringToFront(Intent intent) {
        // Returns true when it has handled the intent itself, so follow pushes no new instance.
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An activity the package manager does not know takes the normal path, where follow
            // tries to load its class.
            return false;
        }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return false;
        }
        // ArrayDeque iterates from head to tail, so the instance nearest the top is chosen.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(info.name)) {
                while (stack.peek() != c) {
                    stack.pop().pause().stop().destroy();
                    // Codes are popped in step; the destroyed activities send no results.
                    requestCodes.pop();
                }
                // The activity was paused when covered, so it only needs the new intent and a
                // resume.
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
        // 1500 ms gives the login request and any screens it starts time to settle.
        settle(1500);
    }

    /** The showing dialog of the top activity, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and its context is unwrapped to an activity so a
        // dialog of a screen lower in the stack does not count.
        return d != null && d.isShowing() && activityOf(d.getContext()) == current() ? d : null;
    }

    /** The showing popup window (a menu) of the top activity, if any. */
    public PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's owner is found the same way, through the context of its content view.
        return p != null && p.isShowing() && activityOf(p.getContentView().getContext()) == current() ? p : null;
    }

    private static Context activityOf(Context c) {
        // Unwraps context wrappers until it reaches an Activity or a context that wraps nothing; a
        // non-activity result then never equals current().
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
            // The content view's root view is the popup window's own root, not the activity's.
            return p.getContentView().getRootView();
        }
        // Needs an activity on the stack; current() is null when it is empty.
        return current().getWindow().getDecorView();
    }

    public View find(String idName) {
        Activity a = current();
        // getIdentifier gives 0 for an unknown name, which makes find return null.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : root().findViewById(id);
        // Falls back to the activity's window when a dialog or popup is the root but lacks the
        // view.
        if (v == null && id != 0) {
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
        // A view with a listener, or a clickable one, is clicked directly; otherwise GameUi.tap is
        // tried first and performClick runs only when it returns false.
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
        // With an empty stack nothing happens and no time passes.
        Activity a = current();
        if (a != null) {
            Dialog d = dialog();
            PopupWindow p = popup();
            if (d != null) {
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

    /**
     * Depth-first in child order, skipping hidden subtrees; buttons are TextViews too, so their
     * labels are included, one per line.
     */
    private static void collect(View v, StringBuilder sb) {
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

    /**
     * Taps the view with that id name by touch, as a finger does: a down and an up at its middle,
     * sent to its window. Returns what kept the finger from it (0 px, off the screen, covered by
     * another view), or null once tapped.
     */
    public String touch(String idName) {
        View v = find(idName);
        return v == null ? idName + ": no view" : touch(v);
    }

    /** Taps v by touch; returns what kept the finger from it, or null once tapped. */
    public String touch(View v) {
        // A view without an id is named by its toString.
        String idName = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : String.valueOf(v);
        String fault = fault(v);
        if (fault != null) {
            return idName + ": " + fault;
        }
        float[] at = point(v);
        // Only when no point reaches the view does it ask the parents to scroll it into view at
        // once, then settles so the new layout is used for the retry.
        if (at == null && v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true)) {
            settle(300);
            at = point(v);
        }
        if (at == null) {
            return idName + ": off the screen";
        }
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and event time, so the up follows at once: a tap, not a
        // long press.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
            // Sent to the root so normal dispatch chooses the target; point's coordinates are
            // relative to that root.
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        settle(500);
        return null;
    }

    /** The shown views with an id that are 0 px, off the screen or covered, one a line with what is wrong. */
    public List<String> layoutFaults() {
        List<String> faults = new ArrayList<>();
        faults(root(), false, faults);
        return faults;
    }

    private void faults(View v, boolean scrolls, List<String> faults) {
        if (!v.isShown()) {
            return;
        }
        // Only views with a resource id that a user sees or taps are judged, but their children
        // are walked either way.
        String fault = v.getId() > 0 && used(v) ? fault(v, scrolls) : null;
        if (fault != null) {
            faults.add(v.getResources().getResourceEntryName(v.getId()) + ": " + fault);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Once any ancestor scrolls, every view below it is treated as scrollable, so
                // parts of a list outside the screen are not reported.
                faults(((ViewGroup) v).getChildAt(i), scrolls || scrolls(v), faults);
            }
        }
    }

    /**
     * Whether a user sees or taps v: not a bare background view, a constraint group, a container
     * that holds nothing yet, or a web view (which Robolectric lays out at 0 px).
     */
    private static boolean used(View v) {
        if (v.isClickable() || v.hasOnClickListeners()) {
            return true;
        }
        String name = v.getClass().getName();
        // A view of exactly the View class that takes no clicks counts as background; a group
        // counts only if it holds something visible.
        return v.getClass() != View.class && !name.endsWith("constraint.Group") && !name.endsWith("WebView")
                && (!(v instanceof ViewGroup) || holds((ViewGroup) v));
    }

    private static boolean holds(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // A visible child group counts only if it in turn holds something, so nested empty
            // containers are not used.
            if (c.getVisibility() == View.VISIBLE && (!(c instanceof ViewGroup) || holds((ViewGroup) c))) {
                return true;
            }
        }
        return false;
    }

    private String fault(View v) {
        boolean scrolls = false;
        // Checks every ancestor, not just the parent, for a scrolling container.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            scrolls |= scrolls((View) p.getParent());
        }
        return !v.isShown() ? "not shown" : fault(v, scrolls);
    }

    /** A view inside a list, a scroll view or a pager may lie outside the screen till moved there. */
    private static boolean scrolls(View v) {
        String name = v.getClass().getName();
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                || name.contains("RecyclerView") || name.contains("ViewPager") || name.contains("NestedScrollView");
    }

    private static String fault(View v, boolean scrolls) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            // An empty TextView with 0 width but some height passes. For example, an empty label
            // of 0x40 gives null, while 0x0 gives 0 px (0x0); a view with 0 height is always
            // reported.
            boolean empty = v instanceof TextView && ((TextView) v).getText().length() == 0 && v.getHeight() > 0;
            return empty ? null : "0 px (" + v.getWidth() + "x" + v.getHeight() + ")";
        }
        Rect seen = new Rect();
        // Fewer than min(size, 8) px visible in either direction counts as off the screen: a
        // 100x50 view showing 100x5 fails, while a 4 px high view needs only its 4 rows.
        if (!v.getGlobalVisibleRect(seen) || seen.width() < Math.min(v.getWidth(), 8) || seen.height() < Math.min(v.getHeight(), 8)) {
            return scrolls ? null : "off the screen";
        }
        return point(v) != null ? null : "covered";
    }

    /** The first of v's middle and four inner points where a finger reaches v, in its window, or null. */
    private static float[] point(View v) {
        Rect seen = new Rect(), window = new Rect();
        v.getGlobalVisibleRect(seen);
        v.getRootView().getGlobalVisibleRect(window);
        // Global rects are moved into the root's coordinates, the space that hit and
        // dispatchTouchEvent use.
        seen.offset(-window.left, -window.top);
        // Middle first, then the points at 20% and 80% of each side, so a view covered only at its
        // centre can still be reached.
        for (float[] at : new float[][]{{.5f, .5f}, {.2f, .2f}, {.8f, .2f}, {.2f, .8f}, {.8f, .8f}}) {
            float x = seen.left + at[0] * seen.width(), y = seen.top + at[1] * seen.height();
            View top = hit(v.getRootView(), x, y);
            // Reached when the touch lands on v or on a view inside it, or on an ancestor of v
            // that takes the touch in its place.
            if (within(top, v) || within(v, top)) {
                return new float[]{x, y};
            }
        }
        return null;
    }

    private static boolean within(View inner, View outer) {
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * The topmost shown view at (x, y) in v's own coordinates, found as a touch is: a leaf, or a
     * group that has a background or takes clicks.
     */
    private static View hit(View v, float x, float y) {
        // Bounds are half-open: x equal to the width misses.
        if (!v.isShown() || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Later children are drawn on top, so they are tried first.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                // Parent coordinates become child ones by adding the parent's scroll and
                // subtracting the child's offset; a translated, scaled or rotated child also gets
                // the inverse of its matrix.
                float[] at = {x + g.getScrollX() - c.getLeft(), y + g.getScrollY() - c.getTop()};
                if (!c.getMatrix().isIdentity()) {
                    Matrix inverse = new Matrix();
                    c.getMatrix().invert(inverse);
                    inverse.mapPoints(at);
                }
                View h = hit(c, at[0], at[1]);
                if (h != null) {
                    return h;
                }
            }
            // A group none of whose children is hit takes the touch only if it has a background,
            // is clickable or is the window root; otherwise the search goes on to the siblings
            // beneath it.
            return v.getBackground() != null || v.isClickable() || !(v.getParent() instanceof View) ? v : null;
        }
        // A leaf takes the touch whether it is clickable or not.
        return v;
    }

    public void screenshot(File file) throws IOException {
        View root = root();
        // Each side is at least 1 px, since createBitmap rejects a zero size.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file must have a parent directory path, since getParentFile is used without a null
        // check.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
