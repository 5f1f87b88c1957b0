/*
 * Provides one logger-type remote, built on first use through a holder class. Its private
 * constructor fills the inherited type and name fields, and it ignores music play requests.
 */
package cn.alrebex.it.melvirel.remote;

import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.IServiceResultCallback;

public class LoggerRemote extends BaseRemote {

    public static final String TAG = "LoggerRemote";

    private LoggerRemote() {
        mRemoteType = RemoteProxy.REMOTE_LOGGER;
        mRemoteName = TAG;
    }

    static class SingletonHolder {
        public static LoggerRemote sLoggerRemote = new LoggerRemote();
    }

    static LoggerRemote getInstance() {
        return SingletonHolder.sLoggerRemote;
    }

    /**
     * The body is empty, so the callback passed here is not called.
     */
    @Override
    public void sendMusicPlayReq(String method, String nodeId, Object params, int timeout, IServiceResultCallback callback) {

    }

}
