/*
 * Holds one process-wide registry of plugins keyed by method name and binds each to a
 * BridgeWebView as a handler that logs the call and forwards data and callback to doMethod.
 * Plugins are injected first, then start attaches the current map to a view; stop unregisters
 * every handler and empties the map, so plugins must be injected again before the next start.
 */
package com.smarthome.hdjsbridge;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件管理：把插件注册到BridgeWebView
 */

public class PluginManager {
    private BridgeWebView mWebView;
    /**
     * Keyed by getMethodName(); the first plugin injected for a name wins and later duplicates are
     * ignored.
     */
    private HashMap<String, Plugin> pluginMap = new HashMap<>();

    private static PluginManager instance;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only plugins already injected get registered; ones injected after this call wait for the
     * next start.
     */
    public void start(BridgeWebView bridgeWebView) {
        mWebView = bridgeWebView;
        for (Map.Entry<String, Plugin> entry : pluginMap.entrySet()) {
            register(entry.getKey(), entry.getValue());
        }
    }

    public void stop() {
        if (mWebView != null) {
            mWebView.unregisterHandlerAll();
            mWebView = null;
            pluginMap.clear();
        }
    }

    private void injectionBasePlugin(Plugin plugin) {
        if (plugin != null) {
            if (!pluginMap.containsKey(plugin.getMethodName())){
                pluginMap.put(plugin.getMethodName(), plugin);
            }
        }
    }

    public void injectionPlugins(List<Plugin> customPlugins) {
        if (customPlugins != null) {
            for (Plugin plugin : customPlugins) {
                injectionBasePlugin(plugin);
            }
        }
    }

    private void register(String name, final Plugin plugin) {
        if (mWebView != null) {
            mWebView.registerHandler(name, new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.i("PluginManager", "functionName = " + plugin.getMethodName() + ", data from h5 = " + data);
                    plugin.doMethod(data, function);

                }
            });
        }
    }

    /**
     * Registers one plugin on the given view directly, bypassing the map and the singleton's
     * current view.
     */
    public static void register(String name, final Plugin plugin, BridgeWebView bridgeWebView) {
        if (bridgeWebView != null) {
            bridgeWebView.registerHandler(name, new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.i("PluginManager", "functionName = " + plugin.getMethodName() + ", data from h5 = " + data);
                    plugin.doMethod(data, function);

                }
            });
        }
    }
}
