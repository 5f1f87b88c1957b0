/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: argument checks. */
package com.rich.czlylibary.util;

public class Preconditions {
    public static <T> T checkNotNull(T obj, String name) {
        return Checks.requireNonNull(obj, name);
    }
}
