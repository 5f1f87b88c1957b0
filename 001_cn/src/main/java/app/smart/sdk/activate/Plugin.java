/*
 * Loads the activator plugins named in ACTIVATOR_PLUGINS when this class is first initialized.
 * Each one is created reflectively, cast to Plugin2 and configured. Plugin2.registerService stores
 * services in a shared map keyed by class.
 */
package app.smart.sdk.activate;

import android.app.Application;

import java.util.HashMap;

public class Plugin {
    public final static String[] ACTIVATOR_PLUGINS = new String[]{
            "com.dradafen.sdk.activate.ActivatorPlugin",
            "com.dradafen.sdk.activate.ap.ApActivatorPlugin",
    };

    public static HashMap<Class, Object> services = new HashMap<Class, Object>();

    /**
     * 使用动态加载
     */
    static {
        // Errors are caught for each plugin separately, so a missing class skips only that entry.
        // Exceptions other than the three caught, such as a ClassCastException, escape the
        // initializer.
        for (String pluginClassName : ACTIVATOR_PLUGINS) {
            try {
                Plugin2 plugin = (Plugin2) Class.forName(pluginClassName).newInstance();
                plugin.configure();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    public abstract static class Plugin2 {
        public abstract void initApplication(Application application);

        public abstract void configure();

        public void registerService(Class clazz, Object service) {
            // A second registration for the same class replaces the first.
            services.put(clazz, service);
        }
    }
}
