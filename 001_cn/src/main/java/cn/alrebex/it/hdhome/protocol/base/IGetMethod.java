/*
 * Request objects implement this to report the method name they are sent under.
 */
package cn.alrebex.it.hdhome.protocol.base;

public interface IGetMethod {
    String getRequestMethod();
}
