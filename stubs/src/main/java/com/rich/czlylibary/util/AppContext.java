/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the application
 * context its set-up keeps. */
package com.rich.czlylibary.util;

import android.app.Application;

public class AppContext {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getInstance() {
        return sApplication;
    }
}
