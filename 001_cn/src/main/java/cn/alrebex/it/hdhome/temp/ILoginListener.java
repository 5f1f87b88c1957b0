/*
 * Base for login observers; onResult does nothing unless a subclass overrides it.
 */
package cn.alrebex.it.hdhome.temp;

public abstract class ILoginListener {
    public  void onResult(boolean isSuccess){}
}
