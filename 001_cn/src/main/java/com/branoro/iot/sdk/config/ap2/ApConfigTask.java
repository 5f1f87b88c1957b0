/*
 * Runs AP-mode device configuration as a chain of four steps on its own HandlerThread: scan for
 * the device on the router, open a channel to it, write an ID if it has none, and query its A0
 * basic info. Each step is posted as message 1 carrying a ConfigStep. handleMessage dispatches on
 * the step name, and a successful step calls advance(), which posts the next step or, after the
 * last one, completes the task. The steps share the result device, the scanResult that gives the
 * IP and port, and deviceConnection, which the later steps reuse. The state field is checked in
 * every asynchronous callback. Progress, error and completion reach the caller through
 * callbackHandler. Error and completion both call release(), which quits the looper and closes the
 * channel.
 */
package com.branoro.iot.sdk.config.ap2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.common.IdGenerator;
import com.branoro.iot.sdk.common.TaskExecutor;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.common.utils.NetUtils;
import com.branoro.iot.sdk.config.BaseConfigTask;
import com.branoro.iot.sdk.config.ConfigState;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.scan.DeviceScanner;
import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;
import com.branoro.iot.sdk.local.DeviceChannel;
import com.branoro.iot.sdk.local.request.LogUtil;
import com.branoro.iot.sdk.local.request.QueryA0Request;
import com.branoro.iot.sdk.local.response.QueryA0Response;
import com.branoro.iot.sdk.local.response.WriteIdResponse;
import com.branoro.iot.sdk.local.broadcast.DeviceBroadcastManager;
import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;
import com.branoro.iot.sdk.local.transport.InstanceRequest;
import com.branoro.iot.sdk.local.transport.Request2;
import com.branoro.iot.sdk.local.transport.Response2;
import com.branoro.iot.sdk.local.transport.ResponseCallback;

import java.util.concurrent.CountDownLatch;

/**
 * 设备AP模式配网实现
 */
public class ApConfigTask extends BaseConfigTask {

    /**
     * Bound to the ConfigThread looper, so every step runs on that one thread. release() quits the
     * looper, so a finished task cannot run steps again.
     */
    private Handler handler;

    private ApConfigParams params;

    private MideaDevice device;

    /**
     * Filled by the router scan. connectDevice, connectAndWait and queryBasicInfo read its IP,
     * port and type, so the find step must succeed before any later step.
     */
    private DeviceScanResult scanResult;

    private Context context;

    /**
     * Opened by the connect step and reused by the write-ID and A0 steps. connectAndWait creates
     * it or reconnects it, and release() closes it.
     */
    private DeviceChannel deviceConnection;

    /**
     * Written in handleMessage on the handler thread but read from scan, channel and response
     * callbacks. volatile lets those callbacks see the latest step.
     */
    private volatile ConfigStep currentStep;

    /**
     * Each task starts its own HandlerThread. The state starts as idle, which is the only state
     * that startConfig accepts.
     */
    public ApConfigTask() {
        HandlerThread handlerThread = new HandlerThread("ConfigThread");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper(), new StepHandler());
        state = ConfigState.STATE_IDLE;
    }

    /**
     * Reads the callback once, then posts the progress call through callbackHandler, so the caller
     * is notified off the config thread.
     */
    private synchronized void notifyProgress(final DeviceConfigStep step) {
        FileLogger.info("Add lan device config step update: " + step.getStepName());

        final MideaProgressCallback<MideaDevice, DeviceConfigStep> callback = getCallback();

        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onProgressUpdate(step);
                }
            }
        });
    }

    /**
     * Logs the failing step's name, so currentStep must already be set; startConfig sets it before
     * any step can fail. Sets the error state before posting onError, then releases the thread and
     * the channel.
     */
    private synchronized void notifyError(final MideaErrorMessage error) {
        FileLogger.info("Add lan device config step " + currentStep.getStepName() + "failed: " + error.toString());

        state = ConfigState.STATE_ERROR;

        final MideaProgressCallback<MideaDevice, DeviceConfigStep> callback = getCallback();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onError(error);
                }
            }
        });

        release();
    }

    /**
     * Reached only from the last step's advance(), while the task lock is held. Posts the device
     * filled in by all the steps to onComplete, then releases.
     */
    private void notifyComplete() {
        FileLogger.info("Add lan device config step complete ");

        state = ConfigState.STATE_COMPLETE;

        final MideaProgressCallback<MideaDevice, DeviceConfigStep> callback = getCallback();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onComplete(device);
                }
            }
        });

        release();
    }

    /**
     * Always throws; this task starts only through startConfig.
     */
    @Override
    public void unsupportedStart() {
        throw new IllegalStateException("Not support method!");
    }

    /**
     * Must be called once, from the idle state. params is cast to ApConfigParams, so any other
     * subtype throws ClassCastException. The method seeds the device, builds the step chain and
     * posts the first step; all later work runs on the handler thread.
     */
    @Override
    public void startConfig(DeviceConfigParams params, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        /**
         * 未启动状态下才执行该方法
         */
        if (ConfigState.STATE_IDLE != state) {
            throw new IllegalStateException("Config task has been stopped and destroyed!");
        }

        FileLogger.info("Start ap configuration: " + params.toString());

        // Keeps the application context rather than the caller's context, because the scan uses it
        // after this call returns.
        this.context = params.getContext().getApplicationContext();
        this.params = (ApConfigParams) params;

        /**
         * 存入监听器
         */
        setCallback(callback);

        /**
         * 创建device，作为配网结果的最终设备
         */
        device = new MideaDevice();
        // These values come from params. The scan step later replaces the serial number and ID
        // with the ones from the broadcast.
        device.setDeviceSSID(this.params.deviceSSID);
        device.setDeviceID(this.params.deviceID);
        device.setDeviceSN(this.params.deviceSN);

        // handleMessage skips a step unless the state reports active, so the state is set before
        // the first message is posted.
        state = ConfigState.STATE_RUNNING;

        /**
         * 构建ConfigStep
         */
        ConfigStep step1 = new ConfigStep(MideaConfigStepName.FIND_DEVICE_IN_ROUTER, 2);
        // step1 has 2 retries: consumeRetry() returns true and leaves 1, then true and leaves 0,
        // then false, so the scan runs at most three times. The steps with 0 retries get false on
        // their first consumeRetry().
        ConfigStep step2 = new ConfigStep(MideaConfigStepName.CONNECT_DEVICE, 0);
        ConfigStep step3 = new ConfigStep(MideaConfigStepName.WRITE_DEVICE_ID, 0);
        ConfigStep step4 = new ConfigStep(MideaConfigStepName.GET_DEVICE_BASIC_INFO, 0);

        /**
         * 各步骤依次执行，配网从第一步开始
         */
        step1.nextStep = step2;
        step2.nextStep = step3;
        step3.nextStep = step4;

        // step4 has no nextStep, so computeTotal(0) numbers the steps 1 to 4 and returns 4. The
        // total is 4, and step4's advance() completes the task.
        currentStep = step1;
        currentStep.propagateTotal(currentStep.computeTotal(0));

        /**
         * 消息处理，开始配网
         */
        Message message = handler.obtainMessage(1, currentStep);
        // Message 1 is the only code that handleMessage acts on and the one that release()
        // removes. Its obj is the step to run.
        handler.sendMessage(message);
    }

    @Override
    public void stopConfig() {
        FileLogger.info("Stop add lan device");
        // The state changes before release, so callbacks still in flight find the task stopped
        // when they check it.
        state = ConfigState.STATE_STOPPED;
        release();
    }

    /**
     * 释放资源
     */
    @Override
    protected void release() {
        // Removes queued step messages and quits the ConfigThread looper, then closes the channel.
        // stopConfig, notifyError and notifyComplete all call it.
        if (null != handler) {
            handler.removeMessages(1);
            handler.getLooper().quit();
        }

        if (null != deviceConnection) {
            deviceConnection.close();
        }

        super.release();
    }

    /**
     * 执行步骤
     */
    private class StepHandler implements Handler.Callback {

        /**
         * 在当前路由器内查找设备
         * 将扫描结果中的SN、Device ID写入device中
         * 必要时将设备的SSID、类型、子类型写入device中
         */
        private void findDeviceInRouter() {
            // Scans for up to 50 seconds for a broadcast that passes the SSID filter. The receive
            // port is opened just before the scan, and each callback path closes it.
            DeviceScanner scanner = new DeviceScanner();
            scanner.setFilter(new DeviceScanner.DeviceScanFilter() {
                @Override
                public boolean matches(DeviceScanResult result) {
                    // A broadcast matches on SSID alone, compared without regard to case against
                    // the SSID seeded from params.
                    return result.getDeviceSSID().equalsIgnoreCase(device.getDeviceSSID());
                }
            })
                    .setContext(context)
                    .setTimeout(50*1000)
                    .setCallback(new MideaDataCallback() {
                        // Copies the broadcast's serial number and ID into both device and params.
                        // Type and subtype are filled only where still empty. The method then
                        // advances to the connect step.
                        public void handleScanResult(DeviceScanResult result) {
                            DeviceBroadcastManager.getInstance().stopListenReceivePort();
                            // Drops the result, leaving shared state untouched, unless the task
                            // state reports active.
                            if (!state.isActive()) {
                                return;
                            }
                            scanResult = result;
                            device.setDeviceSN(result.getDeviceSN());
                            device.setDeviceID(result.getDeviceID());
                            params.withDeviceSSID(result.getDeviceSSID());
                            params.withDeviceSN(result.getDeviceSN());

                            if (TextUtils.isEmpty(device.getDeviceType())) {
                                if (result.getDeviceType() == 0) {// 为0时从ssid中获取type
                                    device.setDeviceType(NetUtils.getDeviceType(device.getDeviceSSID()));
                                } else {
                                    device.setDeviceType(ByteUtils.toDeviceType(result.getDeviceType()));
                                }
                            }

                            if (TextUtils.isEmpty(device.getDeviceSubtype())) {
                                // The subtype is stored as a decimal string; for example, 5
                                // becomes "5".
                                device.setDeviceSubtype(Short.toString(result.getDeviceSubType()));
                            }

                            device.setDeviceProtocolVersion(result.getProtocolVersion());

                            // An empty SSID, or one whose lower-case form ends in "xxxx" (e.g.
                            // "AB_XXXX"), is replaced by the SSID the device broadcast.
                            if (TextUtils.isEmpty(device.getDeviceSSID()) || device.getDeviceSSID().toLowerCase().endsWith("xxxx")) {
                                device.setDeviceSSID(result.getDeviceSSID());
                            }

                            FileLogger.info("Find device in router success");

                            // advance() posts the connect step to the handler thread rather than
                            // running it inside this callback.
                            currentStep.advance();
                        }

                        @Override
                        public void onComplete(Object result) {
                            // Casts the generic result, so the scanner must deliver a
                            // DeviceScanResult here.
                            handleScanResult((DeviceScanResult) result);
                        }

                        @Override
                        public void onError(MideaErrorMessage error) {
                            DeviceBroadcastManager.getInstance().stopListenReceivePort();
                            if (!state.isActive()) {
                                return;
                            }

                            // A retry reposts the same step, which starts a new scan. After the
                            // two retries are used up, FIND_DEVICE_TIMEOUT ends the task.
                            if (currentStep.consumeRetry()) {
                                FileLogger.warn("Find device in router failed,retry it!");
                                handler.sendMessage(handler.obtainMessage(1, currentStep));
                            } else {
                                MideaErrorMessage errorMessage = new MideaErrorMessage(ErrorCodes.Code.FIND_DEVICE_TIMEOUT, "Find device in router timeout!", null);
                                notifyError(errorMessage);
                            }
                        }
                    });
            DeviceBroadcastManager.getInstance().startListenReceivePort();
            scanner.run();
        }

        /**
         * 连接设备
         */
        private void connectDevice() {
            // Opens a new channel, keyed by serial number and ID, to the scanned IP and port. On
            // success it becomes deviceConnection for the later steps.
            DeviceChannel channel = new DeviceChannel(device.getDeviceSN(), device.getDeviceID());
            channel.addStateListener(new DeviceChannel.StateListener() {
                @Override
                public void onConnected(DeviceChannel connection) {
                    // If the task ended while the channel was connecting, the new channel is
                    // closed rather than kept.
                    if (!state.isActive()) {
                        connection.close();
                        return;
                    }
                    FileLogger.info("Connect device success!");

                    deviceConnection = connection;
                    // Removes this listener so that later state changes on the reused channel do
                    // not advance the chain a second time.
                    deviceConnection.removeStateListener(this);

                    currentStep.advance();
                }

                @Override
                public void onError(DeviceChannel connection, int code) {
                    if (!state.isActive()) {
                        connection.close();
                        return;
                    }

                    connection.removeStateListener(this);
                    connection.close();

                    // This step has 0 retries, so consumeRetry() is false on the first failure.
                    // Code -2 is reported as CONNECT_EXCEPTION, and any other code as
                    // CONNECT_FAILED.
                    if (currentStep.consumeRetry()) {
                        FileLogger.warn("Connect device failed,retry it!");
                    } else if (-2 == code) {
                        FileLogger.error("Connect device exception!");

                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.CONNECT_EXCEPTION, "MideaDevice connect exception!", null);
                        notifyError(error);
                    } else {
                        FileLogger.error("Connect device failed!");

                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.CONNECT_FAILED, "MideaDevice connect failed!", null);
                        notifyError(error);
                    }
                }

                @Override
                public void onDisconnected(DeviceChannel connection) {

                }
            });
            channel.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());
        }

        /**
         * 写入ID，用返回的设备号更新device
         */
        private void writeDeviceId() {

            // An ID that is non-empty and is neither "000000000000" nor "0" is kept, and the step
            // is skipped. An ID of "0", for example, falls through to the write.
            if (!TextUtils.isEmpty(device.getDeviceID())
                    && !"000000000000".equals(device.getDeviceID())
                    && !device.getDeviceID().equals("0")) {
                FileLogger.info("No need to write device: " + device.getDeviceID());
                currentStep.advance();
            } else {
                // Reuses the channel from the connect step. If that channel is missing or dropped,
                // connectAndWait blocks this handler thread until a reconnect succeeds or fails.
                if (null == deviceConnection || !deviceConnection.isConnected()) {
                    if (!connectAndWait()) {
                        if (currentStep.consumeRetry()) {
                            FileLogger.info("Write device ID failed ,retry it!");
                        } else {
                            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.IO_EXCEPTION, "Write device id IO Exception", null);
                            notifyError(error);
                        }
                        return;
                    }

                    // The reconnect blocks, so the task may have been stopped in the meantime.
                    if (!state.isActive()) {
                        return;
                    }
                }

                // The payload carries the serial number and a new ID built from the serial number
                // and the device type.
                LogUtil payload = new LogUtil(device.getDeviceSN(),
                        NetUtils.buildDeviceId(device.getDeviceSN(), device.getDeviceType()));
                // The request is addressed with the device's current ID. The ID from the reply
                // replaces it only when the response code is 0.
                Request2 request = new Request2(
                        device.getDeviceID(),
                        (short) 0x43,
                        (short) 0x8043,
                        payload.build());
                request.setConnection(deviceConnection);
                request.setEncrypted(true);
                request.setAckRequired(true);
                request.setRetryEnabled(true);
                request.setTimeout(6000);
                request.setResponseParser(new InstanceRequest(WriteIdResponse.class));
                request.send(TaskExecutor.getExecutor(), new ResponseCallback() {
                    @Override
                    protected void onResponse(Request2 request, Response2 response) {
                        if (!state.isActive()) {
                            return;
                        }

                        // Code 0 means success. Codes 2 and 3 may retry by reposting this step.
                        // Code 1, code 4 and any other code end the task, each with its own error.
                        int code = response.getCode();
                        if (0 == code) {
                            String deviceId = ((WriteIdResponse) response.getPayload()).getDeviceId();

                            FileLogger.info("Write device id success: " + deviceId);

                            // A 12-character ID is converted with ByteUtils.toDeviceId; an ID of
                            // any other length is stored as returned.
                            if (12 == deviceId.length()) {
                                deviceId = ByteUtils.toDeviceId(deviceId);
                            }

                            device.setDeviceID(deviceId);
                            // The new ID is set as the channel token as well as on the device.
                            deviceConnection.setToken(deviceId);

                            currentStep.advance();
                        } else if (1 == code) {
                            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.WRITE_ID_ILLEGAL, "Write device id datagram illegal", null);
                            notifyError(error);
                        } else if (2 == code) {

                            // An IO failure retries only if a retry is left and the reconnect then
                            // succeeds. Because && short-circuits, connectAndWait runs only when
                            // consumeRetry() is true, and with this step's 0 retries the error is
                            // reported at once.
                            if (!(currentStep.consumeRetry() && connectAndWait())) {
                                MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.WRITE_ID_IO, "Write device id IO Exception", null);
                                notifyError(error);
                            } else {
                                FileLogger.info("Write device id failed ,retry it!");
                                handler.sendMessage(handler.obtainMessage(1, currentStep));
                            }
                        } else if (3 == code) {

                            if (currentStep.consumeRetry()) {
                                FileLogger.info("Write device id failed ,retry it!");
                                handler.sendMessage(handler.obtainMessage(1, currentStep));
                            } else {
                                MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.WRITE_ID_TIMEOUT, "Write device id timeout", null);
                                notifyError(error);
                            }
                        } else if (4 == code) {
                            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.WRITE_ID_RESPONSE_ILLEGAL, "Write device id response illegal", null);
                            notifyError(error);
                        } else {
                            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.WRITE_ID_FAILED, "Write device id failed", null);
                            notifyError(error);
                        }
                    }
                });
            }
        }

        /**
         * 查询设备A0信息
         */
        private void queryBasicInfo() {

            // Uses the same reconnect-before-send check as the write-ID step, so a channel lost
            // between steps is reopened here.
            if (null == deviceConnection || !deviceConnection.isConnected()) {
                if (!connectAndWait()) {
                    if (currentStep.consumeRetry()) {
                        FileLogger.info("Query A0 failed ,retry it!");
                    } else {
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.IO_EXCEPTION, "Get device A0 IO Exception", null);
                        notifyError(error);
                    }
                    return;
                }

                if (!state.isActive()) {
                    return;
                }
            }

            // The payload is built from the scanned device type, the next ID from IdGenerator,
            // command byte 0xA0 and a 19-byte all-zero body.
            QueryA0Request payload = new QueryA0Request(
                    scanResult.getDeviceType(),
                    IdGenerator.nextId(),
                    (byte) 0xA0,
                    new byte[19]);


            Request2 request = new Request2();
            request.setDeviceId(device.getDeviceID()).setCommandType((short) 0x20);
            request.setCommandId((short) 0x8020);
            request.setTimeout(6000).setRetryEnabled(true).setAckRequired(true);
            request.setEncrypted(true).setPayload(payload.build());
            request.setConnection(deviceConnection);
            request.setResponseParser(new InstanceRequest(QueryA0Response.class));
            request.send(TaskExecutor.getExecutor(), new ResponseCallback() {
                @Override
                protected void onResponse(Request2 request, Response2 response) {

                    if (!state.isActive()) {
                        return;
                    }

                    int code = response.getCode();
                    if (0 == code) {
                        QueryA0Response a0response = (QueryA0Response) response.getPayload();
                        // Converts the type from the A0 reply to its string form. The type found
                        // in the SSID may replace it below.
                        String deviceType = ByteUtils.toDeviceType(a0response.getDeviceType());

                        short subType = a0response.getSubType();

                        // ssid中的type存在且与A0返回的不同时，以ssid中的为准
                        String type = NetUtils.getDeviceType(device.getDeviceSSID());
                        if (!TextUtils.isEmpty(type)) {
                            // The SSID type has "0x" removed before the case-insensitive compare;
                            // for example, "0xAC" becomes "AC".
                            type = type.replace("0x", "");
                            if (!TextUtils.isEmpty(type) && !type.equalsIgnoreCase(deviceType)) {
                                deviceType = type;
                            }
                        }
                        device.setDeviceType(deviceType);
                        // The subtype from the reply is stored as a decimal string, replacing any
                        // subtype set by the scan.
                        device.setDeviceSubtype(Short.toString(subType));

                        FileLogger.info(String.format("Get device a0 info success, device type: %s subType: %s", device.getDeviceType(), device.getDeviceSubtype()));
                        // This is the last step, so advance() calls notifyComplete with the filled
                        // device.
                        currentStep.advance();
                    } else if (1 == code) {
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.QUERY_A0_ILLEGAL, "Query A0 datagram illegal", null);
                        notifyError(error);
                    } else if (2 == code) {

                        // An IO failure here reposts the step without reconnecting first. When the
                        // repost runs, it reconnects only if the channel is down.
                        if (currentStep.consumeRetry()) {
                            FileLogger.info("Get device a0 info failed ,retry it!");
                            handler.sendMessage(handler.obtainMessage(1, currentStep));
                        } else {
                            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.IO_EXCEPTION, "Query A0 IO Exception", null);
                            notifyError(error);
                        }
                    } else if (3 == code) {
                        if (currentStep.consumeRetry()) {
                            FileLogger.info("Get device a0 info failed ,retry it!");
                            handler.sendMessage(handler.obtainMessage(1, currentStep));
                        } else {
                            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.QUERY_A0_TIMEOUT, "Query A0 timeout", null);
                            notifyError(error);
                        }
                    } else if (4 == code) {
                        FileLogger.info("Get device a0 info failed as response result illegal");
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.QUERY_A0_RESPONSE_ILLEGAL, "Query A0 response illegal", null);
                        notifyError(error);
                    } else {
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.Code.QUERY_A0_FAILED, "Query A0 failed", null);
                        notifyError(error);
                    }
                }
            });
        }

        /**
         * 连接等待方法
         */
        boolean connectAndWait() {
            // Blocks the calling thread until the channel reports connected or an error. Both
            // listener paths remove the listener before releasing the latch. The result is the
            // channel's own connected state, which is read even after an interrupt.
            final CountDownLatch latch = new CountDownLatch(1);
            DeviceChannel.StateListener listener = new DeviceChannel.StateListener() {
                @Override
                public void onConnected(DeviceChannel connection) {
                    connection.removeStateListener(this);
                    latch.countDown();
                }

                @Override
                public void onError(DeviceChannel connection, int code) {
                    connection.removeStateListener(this);
                    latch.countDown();
                }

                @Override
                public void onDisconnected(DeviceChannel connection) {

                }
            };

            // Reuses the existing channel when there is one; otherwise it builds one from the
            // device's current serial number and ID.
            if (null == deviceConnection) {
                deviceConnection = new DeviceChannel(device.getDeviceSN(), device.getDeviceID());
            }

            deviceConnection.addStateListener(listener);
            deviceConnection.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());

            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return deviceConnection.isConnected();
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Once the task state no longer reports active, queued messages are consumed and
            // ignored.
            if (!state.isActive()) {
                return true;
            }

            if (1 == msg.what) {
                // Retries and the asynchronous callbacks act on the step set here. Reposting the
                // same step leaves it unchanged.
                currentStep = (ConfigStep) msg.obj;
                // Every run of a step, retries included, is reported to the caller as progress.
                notifyProgress(currentStep);

                switch (currentStep.getStepName()) {
                    case FIND_DEVICE_IN_ROUTER:
                        findDeviceInRouter();
                        break;
                    case CONNECT_DEVICE:
                        connectDevice();
                        break;
                    case WRITE_DEVICE_ID:
                        writeDeviceId();
                        break;
                    case GET_DEVICE_BASIC_INFO:
                        queryBasicInfo();
                        break;
                    default:
                        break;
                }
            }

            return true;
        }
    }

    /**
     * Links the steps into a singly linked chain. computeTotal and propagateTotal give each step
     * its number and the total, and retriesLeft limits how often the same step is reposted.
     */
    private class ConfigStep extends DeviceConfigStep {

        ConfigStep nextStep;

        int retriesLeft;

        private ConfigStep(MideaConfigStepName config_wifi, int retries) {
            super(0, 0, config_wifi);
            this.retriesLeft = retries;
        }

        int computeTotal(int lastStep) {
            step = lastStep + 1;
            return null == nextStep ? step : nextStep.computeTotal(step);
        }

        /**
         * Decrements the counter and reports whether a retry was available, clamping the counter
         * at 0. From 1 it returns true and leaves 0; from 0 it returns false and stays at 0.
         */
        boolean consumeRetry() {
            retriesLeft--;
            if (retriesLeft < 0) {
                retriesLeft = 0;
                return false;
            }
            return true;
        }

        /**
         * Synchronizes on the task, the same lock that notifyProgress and notifyError hold, so
         * completion and the posting of the next step do not interleave with them.
         */
        void advance() {
            synchronized (ApConfigTask.this) {
                if (null == nextStep) {
                    notifyComplete();
                } else {
                    Message message = handler.obtainMessage(1, nextStep);
                    handler.sendMessage(message);
                }
            }
        }

        /**
         * Sets the same total on every step down the chain, 4 here, so each progress update
         * reports the chain length.
         */
        void propagateTotal(int total) {
            this.total = total;
            if (null != nextStep) {
                nextStep.propagateTotal(total);
            }
        }
    }
}
