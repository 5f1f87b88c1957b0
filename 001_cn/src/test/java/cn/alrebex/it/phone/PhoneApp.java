package cn.alrebex.it.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;
import cn.alrebex.it.phone.modularity.queue.HomeQueueManager;
import cn.alrebex.it.phone.modularity.queue.RoomQueueManager;

import com.alrebex.cloud.CloudServer;
import com.alrebex.iot.AppDriver;
import com.alrebex.iot.authority.HDAuthorityManager;
import com.alrebex.iot.login.manager.ShellLoginManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in cloud seeded with the start command's home (stubs/cloud/seed.json), and the app
 * started from its launcher on a phone that logged in before.
 */
public final class PhoneApp {

    public static final String OWNER = "13800000001";
    /**
     * Named in the test classes' @Config(instrumentedPackages): it gives them a sandbox of their own, so
     * the app's singletons start as in a new process and the other parts' tests keep theirs.
     */
    public static final String SANDBOX = "cn.alrebex.it.phone.PhoneApp";
    public static CloudServer cloud;
    /** The app the last launch started; a restart ends its activities, as the logout before it does. */
    private static AppDriver running;

    private PhoneApp() {
    }

    public static void start() {
        start("../stubs/cloud/seed.json");
    }

    /** The stand-in cloud seeded from that file, the app's settings pointed at it. */
    public static void start(String seed) {
        cloud = CloudServer.start(seed);
        cloud.applySystemProperties();
    }

    /** The stand-in cloud started again, seeded with that test resource (its path under src/test/resources). */
    public static void reseed(String resource) {
        cloud.close();
        start("src/test/resources/" + resource);
    }

    /** The seed's owner, logged in with its password. */
    public static AppDriver launchAsOwner() throws Exception {
        return launch(post("v1/user/login_pwd", "{\"phone\":\"" + OWNER + "\",\"pwd\":\"123456\"}"));
    }

    /** A new user, registered with the code the cloud texted. */
    public static AppDriver launchAsNewUser(String phone) throws Exception {
        post("v1/user/get_verify_code", "{\"phone\":\"" + phone + "\"}");
        return launch(post("v1/user/auto_register", "{\"phone\":\"" + phone + "\",\"code\":\"" + cloud.lastSmsCode(phone) + "\"}"));
    }

    /** The app started again with the kept login and the agreement accepted, as after an earlier login. */
    private static AppDriver launch(String reply) {
        String session = GsonUtil.getResultJsonStr(reply);
        LoginUserInfo user = new LoginUserInfo();
        user.union_id = GsonUtil.getStringProp("union_id", session);
        user.access_token = GsonUtil.getStringProp("access_token", session);
        ShellLoginManager.getManager().updateLoginData(user);
        SPUtils.put("file_name_app_install_first", false);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppDriver.connectWifi();
        // what the Application starts when the agreement was accepted before (it was created before this login)
        RemoteFactory.make(AppDriver.app());
        HDAuthorityManager.getInstance().init(AppDriver.app());
        running = new AppDriver().launch();
        return running;
    }

    /** The app's logout and module stop, as another user starts from scratch. */
    public static void quit() {
        ModuleSmartHome.getInstance().loginOut();
        ModuleSmartHome.getInstance().stop();
        // the home's queues end with its pages (their onDestroy), as they do with the app's process:
        // the next start gets its own, not a consumer or a waiting window left from this one (a consumer that
        // had taken a list still posts it, as shutdown stops no thread: AppDriver.launch frees EventBus for that)
        RoomQueueManager.getInstance().release();
        HomeQueueManager.getInstance().release();
    }

    /** The user logs out and the app is started again, logged in as the owner. */
    public static AppDriver restartAsOwner() throws Exception {
        running.finishAll();
        ShellLoginManager.getManager().reset();
        RemoteFactory.release();
        return launchAsOwner();
    }

    /** Settles until the condition holds (or fails after 20 s). */
    public static void until(AppDriver driver, BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            driver.settle(500);
        }
        assertTrue(driver.describe(), condition.getAsBoolean());
    }

    /** The home card (the view holding the card's content) that shows this device name. */
    public static View card(AppDriver driver, String name) {
        View text = driver.find(name);
        while (text != null && !"view_root".equals(idName(text))) {
            text = (View) text.getParent();
        }
        return text;
    }

    /** A finger pressed on the middle of the view and lifted, as the window delivers it. */
    public static void press(AppDriver driver, View view) {
        driver.press(view);
    }

    /** A finger held on one view until a long press, moved onto the other view's middle, and lifted. */
    public static void drag(AppDriver driver, View from, View to) {
        float[] a = middle(from);
        View root = from.getRootView();
        long now = SystemClock.uptimeMillis();
        touch(root, now, MotionEvent.ACTION_DOWN, a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // where the other view is once the long press has picked the first up
        float[] b = middle(to);
        touch(root, now, MotionEvent.ACTION_MOVE, new float[]{(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
        touch(root, now, MotionEvent.ACTION_MOVE, b);
        touch(root, now, MotionEvent.ACTION_UP, b);
        driver.settle(500);
    }

    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void touch(View root, long downTime, int action, float[] at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    public static View child(View root, String idName) {
        if (idName.equals(idName(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = child(((ViewGroup) root).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, String idName) {
        return ((TextView) child(root, idName)).getText().toString();
    }

    private static String idName(View view) {
        return view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
    }

    public static String post(String path, String body) throws Exception {
        return AppDriver.post(cloud, path, body);
    }
}
