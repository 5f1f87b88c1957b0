/*
 * Runs a two-step configuration of a gateway device over MQTT on a private HandlerThread.
 * startConfig checks the params and builds a chain of steps: connect the router, then find the
 * device in the WAN. It numbers the steps and posts the first as message 1, and the handler
 * callback then runs each step only while the state is running. Each step ends by calling proceed
 * or proceedDelayed on the current step, which posts the next step or, after the last one,
 * completes; failures go through notifyError. Progress, errors and the result reach the caller on
 * mainHandler, and cleanup quits the worker looper, so one instance serves a single run.
 */
package com.branoro.iot.sdk.config.mqttgateway;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.common.TaskExecutor;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.config.BaseConfigTask;
import com.branoro.iot.sdk.config.ConfigMode;
import com.branoro.iot.sdk.config.ConfigState;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.search.DeviceSearchTask;
import com.branoro.iot.sdk.crypto.MessageUtils;
import com.branoro.iot.sdk.crypto.MqttCipher;
import com.branoro.iot.sdk.crypto.MqttManager;
import com.branoro.iot.sdk.crypto.callback.MessageCallback;
import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class MqttSecondGatewayConfigTask extends BaseConfigTask {

    /**
     * volatile because it is written on the worker thread and read from MQTT and search callbacks
     * that may run on other threads.
     */
    private volatile GatewayStep currentStep;

    /**
     * Handler on the private worker thread: message 1 runs the step in msg.obj and message 1001
     * reports a step timeout.
     */
    private Handler workerHandler;

    private MqttSecondGatewayConfigParams params;

    /**
     * Result object created in startConfig with the SSID and type, then given its ID and
     * verification code by the WAN search.
     */
    private MideaDevice device;

    private DeviceSearchTask searchTask;

    /**
     * The worker thread starts here and is only quit in cleanup; the state begins idle, which
     * startConfig requires.
     */
    public MqttSecondGatewayConfigTask() {
        // Initialize workerhandler
        HandlerThread worker = new HandlerThread("MqttSecondGatewayConfigThread");
        worker.start();
        workerHandler = new Handler(worker.getLooper(), new StepHandlerCallback());
        this.state = ConfigState.STATE_IDLE;
    }

    /**
     * The callback is fetched now but invoked through mainHandler, so the listener runs on the
     * main thread even though the steps run on the worker.
     */
    private synchronized void notifyStepUpdate(final DeviceConfigStep step) {
        FileLogger.info("mqtt secondGateway config step update: " + step.getStepName());

        final MideaProgressCallback callback = getProgressCallback();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgressUpdate(step);
                }
            }
        });
    }

    /**
     * A retryable error moves the state to waiting and keeps resources, while a non-retryable one
     * moves it to error and calls cleanup after the callback post is queued. Every call site here
     * passes false.
     */
    private synchronized void notifyError(final MideaErrorMessage error, boolean retryable) {
        FileLogger.info("mqtt secondGateway config step " + currentStep.getStepName() + "failed: " + error.toString());
        state = retryable ? ConfigState.STATE_WAITING : ConfigState.STATE_ERROR;
        final MideaProgressCallback callback = getProgressCallback();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
        // 错误处理完成
        if (!retryable) {
            cleanup();
        }
    }

    /**
     * When the gateway is already on a router, no request is sent and the next step starts after
     * 10 s. Otherwise the request depends on the mode: WAN mode sends SSID, password, security,
     * frequency and BSSID, and the other mode sends a DHCP request with no router data. Any other
     * mode leaves router null and ends the run with INVALID_MODE.
     */
    private void connectRouter() {
        FileLogger.debug("connectRouter() alreadyConnected = " + params.alreadyConnected);
        if (params.alreadyConnected) {
            currentStep.proceedDelayed(10000);
            return;
        }

        String router = null;
        if (params.configMode == ConfigMode.MQTT_SECOND_GATEWAY_CONFIG_BY_WALN) {
            router = MessageUtils.buildSetWanRequest(params.routerSSID, params.routerPassword, params.routerSecurityParams, params.frequency, params.routerBSSID);
        } else if (params.configMode == ConfigMode.MQTT_SECOND_GATEWAY_CONFIG_BY_RETICLE) {
            router = MessageUtils.buildSetDhcpRequest();
        }

        if (router != null) {
            MqttManager.getInstance().sendMessage(router, new MessageCallback() {
                @Override
                public void onMessage(String topic, MqttMessage message) {
                    // The reply is decrypted and parsed as JSON, and its arg field is parsed again
                    // as JSON. A resultCode of 0 advances to the next step after 10 s, while any
                    // other code, a missing arg or a decrypt error ends the run with PUSH_FAILED.
                    try {
                        String decrypt = MqttCipher.getInstance().decrypt(message.getPayload());
                        FileLogger.debug("connectRouter()" + " response : " + decrypt);
                        JSONObject jsonObject = new JSONObject(decrypt);
                        String arg = jsonObject.optString("arg");
                        JSONObject jsonArg = new JSONObject(arg);
                        int retCode = jsonArg.optInt("resultCode");
                        if (retCode == 0) {
                            currentStep.proceedDelayed(10000);
                        } else {
                            notifyError(new MideaErrorMessage(ErrorCodes.CONFIG.PUSH_FAILED, "SetWan push Failed"), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyError(new MideaErrorMessage(ErrorCodes.CONFIG.PUSH_FAILED, "SetWan push Failed"), false);
                    }
                }

                @Override
                public void onFailure(MqttException exception) {
                    FileLogger.info("MQTTManager connectRouter()" + " pushFailed " + exception);
                    MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.CONFIG.PUSH_FAILED, "SetWan push Failed");
                    notifyError(error, false);
                }
            });
        } else {
            MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.CONFIG.INVALID_MODE, "Never select config mode");
            notifyError(error, false);
        }
    }

    /**
     * 广域网网络下发现网关设备
     */
    private void searchDeviceInWan() {
        // The search runs on TaskExecutor for up to 180000 ms (3 minutes), matching on the search
        // key and name from the params.
        FileLogger.info("find mqtt secondGateway device in waln, start....");

        searchTask = new DeviceSearchTask();
        searchTask.setTimeout(180000)
                .setSearchKey(params.searchKey)
                .setSearchName(params.searchName)
                .setListener(new DeviceSearchTask.DeviceSearchListener() {
                }).setCallback(new MideaDataCallback() {
            @Override
            public void onComplete(Object data) {
                handleDevice((MideaDevice) data);
            }

            // Copies the ID and verification code into the result, then advances only if the task
            // is still running, so a result arriving after a stop or an error is dropped. Since
            // this is the last step, proceed completes the run.
            public void handleDevice(MideaDevice deviceInfo) {
                device.setDeviceID(deviceInfo.getDeviceID());
                device.setVerificationCode(deviceInfo.getVerificationCode());
                if (state == ConfigState.STATE_RUNNING) {
                    currentStep.proceed();
                }
            }

            @Override
            public void onError(MideaErrorMessage error) {
                // Every search error is reported as a search timeout, and only while the task is
                // running.
                if (state == ConfigState.STATE_RUNNING) {
                    MideaErrorMessage timeout = new MideaErrorMessage(ErrorCodes.ErrorCategory.SEARCH_TIMEOUT, "Find wan device timeout!", null);
                    notifyError(timeout, false);
                }
            }
        });
        TaskExecutor.getInstance().execute(searchTask);
    }

    /**
     * Setting the state to complete also makes the handler ignore any message still queued, since
     * it acts only in the running state.
     */
    private synchronized void completeConfig() {
        FileLogger.info("mqtt secondGateway config step complete ");
        state = ConfigState.STATE_COMPLETE;
        final MideaProgressCallback callback = getProgressCallback();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(device);
                }
            }
        });
        cleanup();
    }

    /**
     * Maps the step that was current when message 1001 arrived to an error: connect router gives
     * PUSH_FAILED, find device gives DEVICE_NOT_FOUND, and anything else gives TIMEOUT.
     */
    private MideaErrorMessage buildStepError() {
        if (currentStep.getStepName() == MideaConfigStepName.CONNECT_ROUTER) {
            return new MideaErrorMessage(ErrorCodes.CONFIG.PUSH_FAILED, "SetWan push Failed");
        } else if (currentStep.getStepName() == MideaConfigStepName.FIND_DEVICE_IN_WAN) {
            return new MideaErrorMessage(ErrorCodes.CONFIG.DEVICE_NOT_FOUND, "find device in wlan fail");
        } else {
            return new MideaErrorMessage(ErrorCodes.CONFIG.TIMEOUT, "time out");
        }
    }

    /**
     * Resuming is unsupported, and this always throws.
     */
    @Override
    public void resumeConfig() {
        throw new RuntimeException("mqtt secondGateway not support resumeConfig");
    }

    /**
     * Only an idle task may start, and the params must be a MqttSecondGatewayConfigParams or the
     * cast throws ClassCastException.
     */
    @Override
    public void startConfig(DeviceConfigParams config, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        if (ConfigState.STATE_IDLE != this.state) {
            throw new RuntimeException("mqtt secondGateway config task has been stopped and destroyed!");
        }

        if (config == null) {
            throw new RuntimeException("params is null");
        }
        FileLogger.info("Start mqtt secondGateway configuration: " + config.toString());

        if (MqttCipher.getInstance().isKeyEmpty()) {
            MqttCipher.getInstance().setKey("0");
        }

        this.params = (MqttSecondGatewayConfigParams) config;
        device = new MideaDevice();
        device.setDeviceSSID(this.params.deviceSSID);
        // The device type is the part of the SSID after the first underscore, so "ab_cd_ef" gives
        // "cd". An SSID without an underscore, or a null SSID, throws an exception that is caught
        // and leaves the type unset.
        try {
            device.setDeviceType(this.params.deviceSSID.split("_")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCallback(callback);

        // The state must be running before the first message is posted, because the handler drops
        // messages in any other state.
        this.state = ConfigState.STATE_RUNNING;

        // Both steps are built with index 0, and their shown numbers come from assignSteps.
        GatewayStep step1 = new GatewayStep(MideaConfigStepName.CONNECT_ROUTER, 0);
        GatewayStep step2 = new GatewayStep(MideaConfigStepName.FIND_DEVICE_IN_WAN, 0);
        step1.nextStep = step2;
        currentStep = step1;

        // assignSteps numbers the chain from 1: step1 gets 1, step2 gets 2, and it returns 2,
        // which setTotal then copies into both steps.
        int total = currentStep.assignSteps(0);
        currentStep.setTotal(total);
        // 1: 执行步骤
        Message msg = workerHandler.obtainMessage(1, currentStep);
        workerHandler.sendMessage(msg);

    }

    /**
     * Stopping is final: the state leaves idle, so startConfig cannot run again, and callbacks
     * that check for running stop advancing.
     */
    @Override
    public synchronized void stopConfig() {
        FileLogger.info("Stop mqtt secondGateway configuration!");
        this.state = ConfigState.STATE_STOPPED;
        cleanup();
    }

    /**
     * Drops pending messages with what 1 and 2, then quits the worker looper so that no later step
     * runs on this instance.
     */
    @Override
    protected void cleanup() {
        if (workerHandler != null) {
            workerHandler.removeMessages(1);
            workerHandler.removeMessages(2);
            workerHandler.getLooper().quit();
        }
        super.cleanup();
    }

    private class StepHandlerCallback implements Handler.Callback {

        /**
         * Messages are handled only while running, and returning false otherwise lets the Handler
         * fall through to its own handleMessage.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (state == ConfigState.STATE_RUNNING) {
                switch (msg.what) {
                    case 1: // 执行步骤
                        // currentStep is set here on the worker thread, so it names the step whose
                        // work was started last.
                        currentStep = (GatewayStep) msg.obj;
                        notifyStepUpdate(currentStep);
                        switch (currentStep.getStepName()) {
                            case CONNECT_ROUTER: {
                                connectRouter();
                                break;
                            }
                            case FIND_DEVICE_IN_WAN:
                                searchDeviceInWan();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1001: // 步骤超时
                        notifyError(buildStepError(), false);
                        break;
                    default:
                        break;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * One node in a singly linked chain of steps; the step and total fields it sets come from
     * DeviceConfigStep.
     */
    private class GatewayStep extends DeviceConfigStep {
        GatewayStep nextStep;
        int index;

        private GatewayStep(MideaConfigStepName stepName, int index) {
            super(0, 0, stepName);
            this.index = index;
        }

        /**
         * Recursively assigns 1-based numbers along the chain and returns the last number, which
         * equals the step count.
         */
        int assignSteps(int steps) {
            this.step = steps + 1;
            return nextStep == null ? this.step : nextStep.assignSteps(this.step);
        }

        /**
         * Posts the next step to run at once, or completes the configuration when this is the last
         * step.
         */
        void proceed() {
            synchronized (this) {
                if (nextStep == null) {
                    completeConfig();
                } else {
                    Message msg = workerHandler.obtainMessage(1, nextStep);
                    workerHandler.sendMessage(msg);
                }
            }
        }

        /**
         * Works like proceed but runs the next step after the given delay in ms, while the last
         * step still completes at once.
         */
        void proceedDelayed(long delayed) {
            synchronized (this) {
                if (nextStep == null) {
                    completeConfig();
                } else {
                    Message msg = workerHandler.obtainMessage(1, nextStep);
                    workerHandler.sendMessageDelayed(msg, delayed);
                }
            }
        }

        /**
         * Pushes the same total down the chain so every step reports against it, for example step
         * 1 of 2.
         */
        void setTotal(int total) {
            this.total = total;
            if (nextStep != null) {
                nextStep.setTotal(total);
            }
        }
    }
}
