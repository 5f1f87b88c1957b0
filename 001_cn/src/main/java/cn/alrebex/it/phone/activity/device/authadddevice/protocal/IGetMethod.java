/*
 * Contract for objects that report which request method they use.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal;

public interface IGetMethod {

    String getRequestMethod();
}
