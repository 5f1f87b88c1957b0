/*
 * Holds a static init whose body is empty, so calling it has no effect.
 */
package cn.alrebex.it.hdtoolkits.detect;

public class Detect {

    public static void init() {
    }
}
