package com.alrebex.panel.manager;

import static org.junit.Assert.assertEquals;

import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;
import com.alrebex.panel.PanelCloud;
import com.alrebex.panel.interfaces.IBaseCallback;
import com.alrebex.panel.interfaces.IGetDeviceKeyCallback;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A panel's keys: a device and a scene bound to two keys of the panel come back from the cloud
 * (all, or the one key asked for), and an unbound key is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelManagerTest {
    private static final String PANEL = "PAD0000159a1b2c3d4e5f60718293a4b5c";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = PanelCloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.close();
    }

    @After
    public void release() {
        RemoteFactory.release();
    }

    @Test
    public void keysBoundToADeviceAndASceneAreReadBackAndAnUnboundKeyIsGone() throws Exception {
        PanelCloud.login(cloud);
        PanelManager manager = new PanelManager();
        // key-1 is bound to a device by its uuid and key-2 to scene 8001; both bindings go in one
        // bindKey call.
        done(cb -> manager.bindKey(PANEL, Arrays.asList(
                new PanelOperateBean("key-1", "按键1", "SWT00000080a1b2c3d4e5f60718293a4b5", "卧室开关", "device"),
                new PanelOperateBean("key-2", "按键2", "8001", "回家", "scene")), cb));

        assertEquals(Arrays.asList("key-1:device:SWT00000080a1b2c3d4e5f60718293a4b5:卧室开关", "key-2:scene:8001:回家"),
                keys(manager, ""));
        assertEquals(Collections.singletonList("key-2:scene:8001:回家"), keys(manager, "key-2"));

        // After key-1 is unbound, a read of all keys must return key-2 alone.
        done(cb -> manager.unbindPanelKey(PANEL, Collections.singletonList("key-1"), cb));
        assertEquals(Collections.singletonList("key-2:scene:8001:回家"), keys(manager, ""));
    }

    /**
     * Lets each test pass a lambda that starts the manager call with the callback done creates.
     */
    private interface Call {
        void start(IBaseCallback callback);
    }

    private static void done(Call call) throws InterruptedException {
        // Stays null until either callback fires. onSuccess stores 0, so success and failure share
        // the one code check.
        AtomicReference<Integer> code = new AtomicReference<>();
        call.start(new IBaseCallback() {
            @Override
            public void onSuccess() {
                code.set(0);
            }

            @Override
            public void onFail(int errorCode) {
                code.set(errorCode);
            }
        });
        PanelCloud.await(() -> code.get() != null);
        assertEquals(0, (int) code.get());
    }

    /** The panel's bindings as the cloud answers them: "key:type:target:name". */
    private static List<String> keys(PanelManager manager, String keyUuid) throws InterruptedException {
        AtomicReference<List<String>> read = new AtomicReference<>();
        manager.getKey(PANEL, keyUuid, new IGetDeviceKeyCallback() {
            @Override
            public void onSuccess(List<PanelOperateBean> list) {
                List<String> out = new ArrayList<>();
                for (PanelOperateBean b : list) {
                    out.add(b.getKey_uuid() + ":" + b.getBinded_type() + ":" + b.getBinded_id() + ":" + b.getBinded_name());
                }
                read.set(out);
            }

            @Override
            public void onFail(int errorCode) {
                // A failure becomes a one-element "error N" list, so the wait still ends and the
                // failed comparison shows the code.
                read.set(Collections.singletonList("error " + errorCode));
            }
        });
        PanelCloud.await(() -> read.get() != null);
        return read.get();
    }
}
