/*
 * Holds an application Context and Application in mutable static fields so that code anywhere can
 * reach them.
 */
package com.alrebex.iot.tinker.util;

import android.app.Application;
import android.content.Context;

public class SampleApplicationContext {
    public static Context context;
    public static Application application;

}
