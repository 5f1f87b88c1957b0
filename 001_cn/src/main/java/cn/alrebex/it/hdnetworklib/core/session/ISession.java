/*
 * Start and stop lifecycle, plus add, which takes a request id, timeout seconds, connection key
 * and callback.
 */
package cn.alrebex.it.hdnetworklib.core.session;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;

public interface ISession {

    void start();

    void stop();

    void add(int reqId, int timeoutSeconds, String connectionKey, IServicePacketCallback callback);

}
