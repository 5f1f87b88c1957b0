/*
 * Registers itself, keyed by its own class, through registerService during configure, and hands
 * out one activator that every instance shares because it is created once when the class loads.
 */
package com.dradafen.sdk.activate.ap;

import android.app.Application;

import app.smart.sdk.activate.Plugin;
import app.smart.sdk.activate.ApActivator;

public class ApActivatorPlugin extends Plugin.Plugin2 {
    public static final IApActivator mApActivator = new ApActivator();

    @Override
    public void configure() {
        registerService(ApActivatorPlugin.class, this);
    }

    @Override
    public void initApplication(Application application) {

    }

    public IApActivator getApActivator() {
        return mApActivator;
    }
}
