package com.alrebex.iot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.TextView;

import com.alrebex.cloud.CloudServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric as a phone would: it starts the launcher, then follows every activity and service
 * the code starts and every activity it finishes (a task stack), and taps, types and goes back as a user does.
 */
public class AppDriver {
    private final List<Entry> stack = new ArrayList<>();
    private CharSequence lastToast;
    private ShadowActivity.PermissionsRequest answered;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Posts a JSON body to the stand-in cloud's HTTP API, as another client of the cloud would; returns the reply. */
    public static String post(CloudServer cloud, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + cloud.httpPort() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The phone's Wi-Fi comes up: an active network, background data on, and the broadcast apps listen for. */
    public static void connectWifi() {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(manager).setBackgroundDataSetting(true);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** On a phone with Wi-Fi, starts the activity the manifest names as launcher, and follows what it starts. */
    public AppDriver launch() {
        connectWifi();
        freeEventBus();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return start(launcher);
    }

    /**
     * EventBus outlives a test in its sandbox, but Robolectric drops the main looper's messages after it: a post that
     * an earlier app's thread made to the main thread then lost its message, and the main-thread poster, waiting for
     * it, handed on no later post. As a new process's bus would, the poster delivers again: it gets a message, hands
     * on what waits (to that earlier app) and is free.
     */
    private static void freeEventBus() {
        try {
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            ((Handler) poster.get(EventBus.getDefault())).sendEmptyMessage(0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppDriver start(Intent intent) {
        open(intent, -1);
        settle(300);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Lets the main looper and the app's own threads run for about the given time, following activities. */
    public AppDriver settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long turn = 50;
        do {
            long start = System.currentTimeMillis();
            // the main looper's clock keeps up with the time the app's own threads had (a busy machine's turns are long)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(turn));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            turn = Math.max(50, System.currentTimeMillis() - start);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // each start is logged twice, with its request code and without: both records go, so none opens twice
            ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app()).getNextStartedActivity();
                open(next.intent, next.requestCode);
                changed = true;
            }
            Intent service = shadowOf(app()).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().isFinishing() || entry.controller.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    close(entry, wasTop);
                    changed = true;
                }
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        intent = delivered(intent);
        Class<? extends Activity> type = resolve(intent);
        if (type == null) {
            System.out.println("[driver] no activity of the app handles " + intent);
            return;
        }
        Activity current = top();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishAll();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask(type)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        Entry entry = stack.remove(stack.size() - 1);
                        entry.controller.get().finish();
                        close(entry, false);
                    }
                    Entry target = stack.get(i);
                    target.controller.newIntent(intent);
                    resume(target);
                    return;
                }
            }
        }
        if (current != null && top() == current) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(new Entry(controller, intent, requestCode));
    }

    /** Every activity of the task finished, top first, as when the task ends. */
    public void finishAll() {
        while (!stack.isEmpty()) {
            Entry entry = stack.remove(stack.size() - 1);
            entry.controller.get().finish();
            close(entry, false);
        }
    }

    /** The intent as the system hands it to another activity: a copy of it and its extras, through a parcel. */
    private static Intent delivered(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(AppDriver.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** An activity the manifest keeps once in its task: started again, it is brought forward with the new intent. */
    private boolean singleTask(Class<? extends Activity> type) {
        try {
            return app().getPackageManager().getActivityInfo(new ComponentName(app(), type), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void close(Entry entry, boolean wasTop) {
        Activity activity = entry.controller.get();
        if (!activity.isDestroyed()) {
            if (wasTop) {
                entry.controller.pause();
            }
            entry.controller.stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            if (entry.requestCode >= 0) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(below.controller.get()).receiveResult(entry.intent, finished.getResultCode(),
                        delivered(finished.getResultIntent()));
            }
            below.controller.restart();
            resume(below);
        }
    }

    private void resume(Entry entry) {
        entry.controller.resume().visible();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : info != null && info.serviceInfo != null ? info.serviceInfo.name : null;
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (Exception e) {
            System.out.println("[driver] no service of the app handles " + intent + ": " + e);
        }
    }

    /**
     * The windows on screen, bottom first: the resumed activity's, then those of dialogs and pop-ups above it
     * (a stopped activity's windows are hidden, as a phone hides them).
     */
    public List<View> windows() {
        List<View> views = new ArrayList<>();
        Activity top = top();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = owner(view.getContext());
            for (Entry entry : stack) {
                if (entry.controller.get().getWindow().peekDecorView() == view) {
                    owner = entry.controller.get();
                }
            }
            if (!view.isShown() || owner != null && owner != top) {
                continue;
            }
            if (top != null && view == top.getWindow().peekDecorView()) {
                views.add(0, view);
            } else {
                views.add(view);
            }
        }
        return views;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Taps the first view, topmost window first, whose id name or text is the given one, once it shows (a user
     * waits for it, up to 20 s).
     */
    public AppDriver tap(String textOrId) {
        View view = await(textOrId);
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen is called " + textOrId);
        }
        return tap(view);
    }

    /** Taps the view of that id name that lies in the nearest group around the given text (e.g. one card's control). */
    public AppDriver tap(String idName, String near) {
        View view = await(near);
        while (view != null && find(view, idName) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new IllegalArgumentException("no " + idName + " is shown near " + near);
        }
        return tap(find(view, idName));
    }

    public AppDriver tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (actsOnTouch(view, target) && onScreen(view)) {
            return press(view);
        }
        View clicked = target.isClickable() ? target : view;
        if (clicked.isEnabled()) {
            // a disabled view takes no tap, as under a finger
            clicked.performClick();
        }
        return settle(300);
    }

    /** Whether the view's middle is on screen, where a finger can press it (not on a page swiped aside). */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** A finger pressed on the middle of the view and lifted, as the window delivers it. */
    public AppDriver press(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        return settle(300);
    }

    /**
     * Whether the view acts on touch events that a click does not make: a touch listener on it, inside it, or on
     * its parents up to the view a click reaches (round controls act on touch only).
     */
    private static boolean actsOnTouch(View view, View clickTarget) {
        for (View parent = view; parent != clickTarget && parent.getParent() instanceof View; ) {
            parent = (View) parent.getParent();
            if (hasTouchListener(parent)) {
                return true;
            }
        }
        return touchInside(view);
    }

    private static boolean touchInside(View view) {
        if (hasTouchListener(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (touchInside(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasTouchListener(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return false;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public AppDriver type(String id, String text) {
        View view = await(id);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no text field is called " + id);
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(text.length());
        }
        return settle(200);
    }

    /** Drags a slider's thumb, as a finger does, to the given share (0 to 1) of its track. */
    public AppDriver slide(String id, float share) {
        View view = await(id);
        if (!(view instanceof AbsSeekBar)) {
            throw new IllegalArgumentException("no slider is called " + id);
        }
        float x = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) * share;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        return settle(300);
    }

    public AppDriver back() {
        List<View> windows = windows();
        if (!windows.isEmpty()) {
            View root = windows.get(windows.size() - 1);
            long now = SystemClock.uptimeMillis();
            root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }
        return settle(300);
    }

    /** The view once it shows, or null if it hasn't after 20 s. */
    public View await(String textOrId) {
        View view = find(textOrId);
        for (long end = System.currentTimeMillis() + 20_000; view == null && System.currentTimeMillis() < end; ) {
            settle(250);
            view = find(textOrId);
        }
        return view;
    }

    public View find(String textOrId) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), textOrId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String textOrId) {
        if (!view.isShown()) {
            return null;
        }
        if (textOrId.equals(idName(view))
                || view instanceof TextView && textOrId.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The texts shown, topmost window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The permissions the resumed activity asks for and the system's dialog shows, or null. */
    public String[] permissionRequest() {
        ShadowActivity.PermissionsRequest request = top() == null ? null
                : shadowOf(top()).getLastRequestedPermission();
        return request == null || request == answered ? null : request.requestedPermissions;
    }

    /**
     * Answers the system's permission dialog as the user does, allow or deny all it asks for, and the system hands
     * the answer to the activity; so each dialog that follows, in turn.
     */
    public AppDriver answerPermissions(boolean allow) {
        if (permissionRequest() == null) {
            throw new IllegalStateException("no permission dialog is on screen");
        }
        for (String[] asked = permissionRequest(); asked != null; asked = permissionRequest()) {
            answered = shadowOf(top()).getLastRequestedPermission();
            int[] results = new int[asked.length];
            for (int i = 0; i < results.length; i++) {
                if (allow) {
                    shadowOf(app()).grantPermissions(asked[i]);
                } else {
                    shadowOf(app()).denyPermissions(asked[i]);
                }
                results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(top()).receiveResult(app().getPackageManager().buildRequestPermissionsIntent(asked),
                    Activity.RESULT_OK, answer);
            settle(300);
        }
        return this;
    }

    /** What is on screen now: the resumed activity, the texts, and a new toast if one came. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("activity: ").append(top == null ? "(none)" : top.getClass().getName()).append('\n');
        out.append("texts: ").append(texts()).append('\n');
        String[] permissions = permissionRequest();
        if (permissions != null) {
            out.append("permission dialog: ").append(java.util.Arrays.toString(permissions)).append('\n');
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        return out.toString();
    }

    /** Draws the windows on screen, bottom first, into a PNG. */
    public void screenshot(File file) throws IOException {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        View base = windows.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect frame = new Rect();
        for (View window : windows) {
            frame.set(0, 0, window.getWidth(), window.getHeight());
            if (window != base && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
                Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(),
                        window.getHeight(), new Rect(0, 0, width, height), params.x, params.y, frame);
            }
            int save = canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
