/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: argument checks. */
package com.rich.czlylibary.util;

public class Checks {
    public static <T> T requireNonNull(T obj, String name) {
        if (obj == null) {
            throw new NullPointerException(name + " == null");
        }
        return obj;
    }
}
