package cn.alrebex.it.hdhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.action.CreateFamilyAction;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdhome.temp.HomeLoginCallback;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;
import com.alrebex.iot.AppDriver;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The stand-in cloud seeded with hdhome's test home (home-seed.json), and the phone's way in as
 * the home module makes it: its models' inits (once a process, as ModuleSmartHome.start), the
 * shell's password login over HTTP, then LoginManager's token login and family stage.
 */
public final class HomeCloud {

    public static final String OWNER = "13800000001";
    public static final String MEMBER = "13800000002";
    public static CloudServer cloud;
    private static boolean sModelsStarted;

    private HomeCloud() {
    }

    public static void start() throws Exception {
        Path seed = Files.createTempFile("home-seed", ".json");
        try (InputStream in = HomeCloud.class.getResourceAsStream("home-seed.json")) {
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        }
        cloud = CloudServer.start(seed.toString());
        cloud.applySystemProperties();
    }

    public static void stop() {
        cloud.close();
    }

    /** On a phone with Wi-Fi, logs in as the user of this phone number; returns when the family stage is over. */
    public static void login(String phone) throws Exception {
        AppDriver.connectWifi();
        RemoteFactory.make(RuntimeEnvironment.getApplication());
        if (!sModelsStarted) {
            DeviceManagerService.getInstance().init();
            RoomModel.getInstance().init();
            FamilyModel.getInstance().init();
            sModelsStarted = true;
        }
        await(() -> RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD));
        String session = GsonUtil.getResultJsonStr(post("v1/user/login_pwd",
                "{\"phone\":\"" + phone + "\",\"pwd\":\"pw123456\",\"os_type\":\"android\"}"));
        LoginManager.getInstance().init(0, GsonUtil.getStringProp("union_id", session),
                GsonUtil.getStringProp("access_token", session));
        AtomicReference<String> result = new AtomicReference<>();
        LoginManager.getInstance().homeLogin(new HomeLoginCallback() {
            @Override
            public void onSuccess() {
                result.set("done");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                result.set("home login failed: " + errorCode + " " + errorMsg);
            }
        });
        await(() -> result.get() != null);
        assertEquals("done", result.get());
    }

    /** Drops the phone's cloud channel, as the home module's destroy does. */
    public static void logout() {
        LoginManager.getInstance().clearCallBack();
        LoginManager.getInstance().unRegisterTCPStateMachineLoginListener();
        RemoteFactory.release();
        // the release drops the MDP listeners the models registered: the next login starts them again
        DeviceManagerService.getInstance().release();
        sModelsStarted = false;
    }

    /** Creates a family as the create-family screen does (name, then its city); returns it once stored. */
    public static FamilyBean createFamily(String name) throws InterruptedException {
        AtomicReference<FamilyBean> created = new AtomicReference<>();
        new CreateFamilyAction().createFamily(name, "广东省", "深圳市", "南山区", new CreateFamilyAction.ICallBack() {
            @Override
            public void onSuccess(FamilyBean familyBean) {
                created.set(familyBean);
            }

            @Override
            public void onFailed(String tag, int errorCode, String msg) {
                fail(tag + " " + errorCode + " " + msg);
            }
        });
        await(() -> created.get() != null);
        return created.get();
    }

    /** Runs a model call and waits for its callback: the response, or a test failure naming the refusal. */
    public static <T> T call(Consumer<ModelCallback<T>> request) throws InterruptedException {
        AtomicReference<Object[]> reply = new AtomicReference<>();
        request.accept(new ModelCallback<T>() {
            @Override
            public void onResponse(String method, T response) {
                reply.set(new Object[]{true, response});
            }

            @Override
            public void onFailure(String method, int code, String msg) {
                reply.set(new Object[]{false, method + " " + code + " " + msg});
            }
        });
        await(() -> reply.get() != null);
        if (!(Boolean) reply.get()[0]) {
            fail("refused: " + reply.get()[1]);
        }
        @SuppressWarnings("unchecked")
        T response = (T) reply.get()[1];
        return response;
    }

    /** Runs a model call that must be refused: "method code text". */
    public static <T> String refusal(Consumer<ModelCallback<T>> request) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new ModelCallback<T>() {
            @Override
            public void onResponse(String method, T response) {
                reply.set("answered " + method);
            }

            @Override
            public void onFailure(String method, int code, String msg) {
                reply.set(method + " " + code + " " + msg);
            }
        });
        await(() -> reply.get() != null);
        return reply.get();
    }

    public static String post(String path, String body) throws Exception {
        return AppDriver.post(cloud, path, body);
    }

    /** Runs the main looper until the condition holds (the app's own threads work meanwhile). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
