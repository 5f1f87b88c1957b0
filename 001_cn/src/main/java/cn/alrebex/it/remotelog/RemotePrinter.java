/*
 * Serves remote debug commands over a logger connection. startRemoteDebug opens the connection and
 * registers the device, and handleDebugCmd queues a copy of this printer on a worker thread. That
 * copy's run either compresses and uploads log files or streams matching live log items back until
 * it is stopped. Every reply goes through sendSingleMsg, tagged with the method and request id of
 * the command being served. The queued copy polls its owner's volatile stop flag, so stopOnlineLog
 * or closeRemoteDebug on the printer that queued it ends the stream, and closeRemoteDebug also
 * closes the connection.
 */
package cn.alrebex.it.remotelog;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.hdhome.base.network.manager.LoggerManager;
import cn.alrebex.it.hdnetworklib.api.biz.ApiSendJsonCallback;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.logger.common.LogConfig;
import cn.alrebex.it.logger.common.LogItem;
import cn.alrebex.it.logger.common.LogUtils;
import cn.alrebex.it.remotelog.common.CmdParamBean;
import cn.alrebex.it.remotelog.common.CmdParser;
import cn.alrebex.it.remotelog.common.RemoteLogUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RemotePrinter implements Runnable {

    public static final String TAG = "RemotePrinter";
    /**
     * Volatile because a worker thread reads it in a loop while other threads set it; a running
     * stream checks only its owner's flag.
     */
    volatile boolean shoudStopDebug = false;
    /**
     * Set by the connection callback and cleared on close, so the next startRemoteDebug knows it
     * must close an existing connection first.
     */
    volatile boolean hasChannelBuilt = false;
    String cmd;
    int reqId;
    String method;
    Context mContext;
    /**
     * Upload target for log files, set by startRemoteDebug; handleDebugCmd copies it into each
     * queued task, so a task keeps the value current when it was queued.
     */
    private String logUrl;
    /** The printer whose stop ends this one's online log: itself, or the printer that queued it. */
    private RemotePrinter owner = this;

    /**
     * Stores the command in fields, whose method and reqId the stop and close replies carry, then
     * queues a copy holding it on a worker thread, so a later command changes neither what the copy
     * runs nor how its replies are tagged.
     */
    public void handleDebugCmd(String cmd, String method, int reqId, Context context) {
        this.cmd = cmd;
        this.reqId = reqId;
        this.method = method;
        this.mContext = context;

        RemotePrinter task = new RemotePrinter();
        task.owner = this;
        task.cmd = cmd;
        task.reqId = reqId;
        task.method = method;
        task.mContext = context;
        task.logUrl = logUrl;
        ThreadManager.getInstance().postWorkTask(task);
    }

    /**
     * Any existing connection is closed first; the channel counts as built only once the create
     * callback succeeds, and registration is then sent over it, with failures only logged.
     */
    public void startRemoteDebug(final String ip, final int port, final String deviceId, final Long userId, String log_url) {
        BHLog.i(TAG, "begin to build debug channel. startRemoteDebug,ip=" + ip + ",port=" + port + ",deviceId=" + deviceId + ",userId=" + userId);
        logUrl = log_url;
        if (hasChannelBuilt) {
            LoggerManager.getInstance().closeLoggerConnection();
            hasChannelBuilt = false;
            BHLog.i(TAG, "debug channel has already built，close last connection success");
        }
        LoggerManager.getInstance().setLoggerHostInfo(ip, port);
        LoggerManager.getInstance().createLoggerConnection(new IServicePacketCallback() {
            @Override
            public void onSuccess(String content) {
                BHLog.i(TAG, "create logger connection success!" + content);
                hasChannelBuilt = true;
                String reg_msg = getRegisterJson(deviceId, userId);
                BHLog.i(TAG, "begin to register to remote :" + reg_msg);
                LoggerManager.getInstance().sendLoggerData(reg_msg, new ApiSendJsonCallback() {
                    @Override
                    public void onSuccess(String jsonBody) {
                        BHLog.i(TAG, "send register data success!" + jsonBody);
                    }

                    @Override
                    public void onError(int errCode) {
                        BHLog.w(TAG, "send register data failed!" + errCode);
                    }
                });
            }

            @Override
            public void onError(int errCode, String errMsg) {
                BHLog.e(TAG, "create remote log connection failed:" + errCode);
            }
        });
    }

    /**
     * Sends the close reply while the connection is still open, then raises the stop flag to end a
     * running stream, and only then closes the connection.
     */
    public void closeRemoteDebug() {
        BHLog.i(TAG, "begin to closeRemoteDebug()");
        sendSingleMsg(MSG_CLOSE_CONN);
        shoudStopDebug = true;
        BHLog.stopOnlineDebug();
        LoggerManager.getInstance().closeLoggerConnection();
        hasChannelBuilt = false;
        BHLog.i(TAG, MSG_CLOSE_CONN + " leave");
    }

    /**
     * Raises the stop flag and stops BHLog's online mode but leaves the connection open, so later
     * commands can still be served.
     */
    public void stopOnlineLog() {
        sendSingleMsg("Stop online log success!11111111111111");
        shoudStopDebug = true;
        BHLog.stopOnlineDebug();
        sendSingleMsg("Stop online log success!2222222222222");
        BHLog.i(TAG, MSG_STOP_ONLINE_LOG);
    }

    /**
     * Fixed reply texts sent back to the remote side.
     */
    public static final String MSG_INVALID_CMD = "Invalid command!";
    public static final String MSG_CLOSE_CONN = "Close remote debug success!";
    public static final String MSG_STOP_ONLINE_LOG = "Stop online log success!";
    public static final String MSG_NO_LOG_FILE = "Log file not found!";

    @Override
    public void run() {
        BHLog.i(TAG, "begin to execute task...run()11111111:" + Thread.currentThread().getName());
        if (TextUtils.isEmpty(cmd)) {
            sendSingleMsg("Command should not be empty!");
            return;
        }
        // A null parse result means the command was not understood; the invalid-command reply ends
        // the task.
        CmdParamBean cmdParamBean = CmdParser.parseCmd(cmd);
        if(null == cmdParamBean){
            BHLog.w(TAG, "the param error, cmd parse fail");
            sendSingleMsg(MSG_INVALID_CMD);
            return;
        }
        //先判断大类
        BHLog.i(TAG, "begin to execute task...run():" + Thread.currentThread().getName());
        // Commands are split first into log-file upload and live streaming.
        if (RemoteLogUtils.checkNeedUploadLogFile(cmdParamBean)) {
            String fileName = RemoteLogUtils.compressFile(this, cmdParamBean);
            // An empty file name means no log file matched the command, and the not-found reply is
            // sent instead.
            if (!TextUtils.isEmpty(fileName)) {
                BHLog.i(TAG, "url:" + logUrl + ",update log file name=" + fileName);
                sendSingleMsg("compress done! uploading.....");
                String key = "file";
                new RemoteLogUploadBuilder(logUrl).addFile(key, fileName).build(new HttpCallBack<String>() {
                    // Progress replies are limited to one per 1500 ms: with the callback created
                    // at t=0, updates at 0.7 s and 1.4 s are dropped, and one at 1.6 s is sent and
                    // moves the reference time to 1.6 s.
                    long lastPostTime = System.currentTimeMillis();
                    @Override
                    public void onProgress(int progress) {
                        super.onProgress(progress);
                        if(lastPostTime+1500<=System.currentTimeMillis()){
                            sendSingleMsg("uploading file..." + progress + "%");
                            lastPostTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onSuccess(String successInfo) {
                        sendSingleMsg("100%！upload done! content =" + successInfo);
                    }

                    @Override
                    public void onError(int errCode, String errMsgs) {
                        BHLog.e(TAG, "upload file failed! errCode=" + errCode + ",errMsgs=" + errMsgs);
                        sendSingleMsg("upload file failed! errCode=" + errCode + ",errMsgs=" + errMsgs + ",uploadUrl=" + logUrl);
                    }
                });
            } else {
                BHLog.i(TAG, "can not find match log file");
                sendSingleMsg(MSG_NO_LOG_FILE);
            }
        } else {
            startOnlineLog(cmdParamBean);
        }

    }

    private void startOnlineLog(CmdParamBean cmdParamBean) {
        BHLog.i(TAG, "start online log:" + cmdParamBean.toString());
        // A basic-info command sends the log header once and returns without starting the stream.
        if (cmdParamBean.isBasicInfo()) {
            //发送基本信息
            String logHead = LogUtils.getLogHeadInfo(mContext);
            sendSingleMsg(logHead);
        } else {
            LogConfig logConfig = CmdParser.parseCmdToLogcfg(cmdParamBean);
            BHLog.i(TAG, "config parse result=" + logConfig.toString());

            BHLog.startOnlineDebug();
            // Clears the owner's flag so that a stop from an earlier session does not end this one
            // at once.
            owner.shoudStopDebug = false;
            // Polls until the owner's flag is set; null items and items rejected by checkNeedPrint
            // are skipped.
            while (true) {
                if (owner.shoudStopDebug) {
                    break;
                }
                LogItem allLogMsg = BHLog.getLogItem();
                if (null == allLogMsg) {
                    continue;
                }
                if (!checkNeedPrint(logConfig, allLogMsg)) {
                    continue;
                }
                // The stack trace is appended before formatting, so getFullMsg formats it together
                // with the message.
                if (logConfig.mPrintStackTrace) {
                    allLogMsg.mMsg += allLogMsg.simpleStackTrace;
                }

                allLogMsg.mMsg = getFullMsg(logConfig, allLogMsg.mMsg);
                sendSingleMsg(allLogMsg.toString());
            }
            BHLog.i(TAG, "startOnlineLog leave");
        }
    }

    /**
     * Wraps the text with this printer's method and reqId; a failed send is only logged and is not
     * retried.
     */
    public void sendSingleMsg(String singleMsg) {
        String content = RemoteLogUtils.assembleResponseJson(singleMsg, method, reqId);
        LoggerManager.getInstance().sendLoggerData(content, new ApiSendJsonCallback() {
            @Override
            public void onSuccess(String jsonBody) {

            }

            @Override
            public void onError(int errCode) {
                BHLog.e(TAG, "log send fail error code =" + errCode);
            }
        });
    }

    /**
     * Items below the configured level are dropped: with threshold 4, an item at level 3 is
     * rejected. With no tag filter, every tag passes.
     */
    private boolean checkNeedPrint(LogConfig logConfig, LogItem allLogMsg) {
        if (allLogMsg.mLogLevel < logConfig.mLogLevel) {
            return false;
        }
        if (null != logConfig.mLogTagFilter) {
            if (!logConfig.mLogTagFilter.accept(allLogMsg.mTag)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts process and thread info in front of the message as the config formats it, and ends it
     * with a newline.
     */
    private String getFullMsg(LogConfig logConfig, String originMsg) {
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append(logConfig.getProcessInfo(BHLog.sContext, android.os.Process.myPid()));
        logBuilder.append(logConfig.getThreadInfo());
        logBuilder.append(logConfig.getFormattedJson(originMsg)).append("\n");
        return logBuilder.toString();
    }

    /**
     * Builds the registration payload: method rd_register, the current time and a fixed req_id of
     * 123, with params naming an APP client, the device id as uuid and the user id as client_id;
     * Gson serializes the maps.
     */
    private String getRegisterJson(String deviceId, Long userId) {
        Map<String, Object> registerMap = new HashMap<String, Object>();
        registerMap.put("method", "rd_register");
        registerMap.put("timestamp", System.currentTimeMillis());
        registerMap.put("req_id", 123);
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("type", "APP");
        paramMap.put("uuid", deviceId);
        paramMap.put("client_id", userId);
        registerMap.put("params", paramMap);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(registerMap);
        return jsonStr;
    }

}
