/*
 * Checks that values written through SPUtils survive a simulated restart: a boolean, a string in a
 * named file and a whole object. For the restart, shared preferences are reloaded from disk, and a
 * new IotApplication is attached and created.
 */
package cn.alrebex.it.hdtoolkits.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.iot.IotApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    /**
     * A plain object for putObject and getObject; getObject is given only the class, so the stored
     * value is found through the type.
     */
    static class Owner {
        String name;
        int rooms;
    }

    /** The second onCreate made the cloud remote (the agreement is accepted by then): released with its Application. */
    @After
    public void releaseRemote() {
        RemoteFactory.release();
    }

    @Test
    public void valuesPutAreReadBackAfterTheApplicationIsCreatedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IotApplication);

        SPUtils.put("file_name_app_install_first", false);
        SPUtils.put("smart_sp_file", "login_account_list", "[\"13800000000\"]");
        Owner owner = new Owner();
        owner.name = "张三";
        owner.rooms = 3;
        SPUtils.putObject(owner);

        // a new process: nothing kept in memory, a new Application on the same files
        app.reloadSharedPreferences();
        IotApplication again = new IotApplication();
        // attach is called by reflection to give the new application the old one's base context,
        // so it works on the same preference files before onCreate runs.
        ReflectionHelpers.callInstanceMethod(Application.class, again, "attach",
                ClassParameter.from(Context.class, app.getBaseContext()));
        again.onCreate();

        // Each getter's default differs from the stored value, so passing proves that the value
        // was read back from the files.
        assertFalse(SPUtils.getBoolean("file_name_app_install_first", true));
        assertEquals("[\"13800000000\"]", SPUtils.getString("smart_sp_file", "login_account_list", ""));
        Owner read = SPUtils.getObject(Owner.class);
        assertEquals("张三", read.name);
        assertEquals(3, read.rooms);
    }
}
