package com.branoro.iot.sdk.crypto;

import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.branoro.iot.sdk.MideaSDK;
import com.branoro.iot.sdk.crypto.callback.ConnectionListener;
import com.branoro.iot.sdk.crypto.callback.MessageCallback;
import com.branoro.iot.sdk.crypto.network.NetworkConfig;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttManager {
    public static final String TAG = MqttManager.class.getSimpleName();
    private final String scheme = "tcp://";
    private final String portSuffix = ":1883";
    /**
     * Replies arrive on this topic. It is subscribed after every successful connect.
     */
    private String lanTopic = "/m/lanApp";
    /**
     * Every request is published to this topic.
     */
    private String publishTopic = "/m/system";

    /**
     * This is evaluated when the singleton is created, so the SDK context must already be
     * available. The ANDROID_ID suffix makes the client id the same on every run on one device.
     */
    String clientId = "AndroidClient" + Settings.Secure.getString(MideaSDK.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    /** paho Android MQTT library class */
    private MqttAndroidClient mqttClient;
    /**
     * Reply callbacks keyed by messageId. A callback is added only after its publish succeeds, and
     * a reply, a timeout or a lost connection removes it.
     */
    private ConcurrentHashMap<String, MessageCallback> pendingCallbacks = new ConcurrentHashMap<String, MessageCallback>();
    /**
     * Pending timeout runnables, under the same keys as pendingCallbacks.
     */
    private ConcurrentHashMap<String, Runnable>        timeoutTasks     = new ConcurrentHashMap<String, Runnable>();
    /** paho Android MQTT options */
    private MqttConnectOptions connectOptions;
    private String serverUri;
    private String ipAddress;
    /**
     * Bound to the main looper, so reply callbacks and timeouts run on the main thread.
     */
    private Handler handler = new Handler(MideaSDK.getInstance().getContext().getMainLooper());
    /**
     * Holds the listener from the latest sendMessage that had to connect. Only this listener gets
     * onConnectionLost and onDeliveryComplete, and a lost connection or a disconnect drops it.
     */
    private ConnectionListener connectionListener = null;
    /**
     * Everyone waiting on the current connect attempt. notifySuccess or notifyFailure calls each
     * of them once and then empties the list.
     */
    private List<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();

    /**
     * Receives events from the client during the MQTT lifecycle
     */
    private MqttCallback callback = new MqttCallback() {

        /**
         * The connection was lost
         */
        public void connectionLost(Throwable cause) {
            FileLogger.error(TAG, "The Connection was lost.");
            // Copied before onConnectionLost runs, because that listener clears pendingCallbacks.
            // The copy still lets every request that was waiting receive its error below.
            List<MessageCallback> lostCallbacks = new ArrayList<MessageCallback>(pendingCallbacks.values());

            if (connectionListener != null) {
                connectionListener.onConnectionLost(cause);
                // Cleared so that a later loss does not notify the same listener again.
                connectionListener = null;
            }

            // ConcurrentHashMap allows cancelTimeout to remove keys during this iteration. Each
            // queued timeout is unscheduled before the callbacks are failed.
            for (String messageId : timeoutTasks.keySet()) {
                cancelTimeout(messageId);
            }
            pendingCallbacks.clear();
            for (MessageCallback lostCallback : lostCallbacks) {
                lostCallback.onError(new MqttException(1011, new Throwable("Connection Lost")));
            }
        }

        public void deliveryComplete(IMqttDeliveryToken token) {
            FileLogger.warn(TAG, "deliveryComplete");
            if (connectionListener != null) {
                connectionListener.onDeliveryComplete(token);
            }
        }

        /**
         * Received a response message
         */
        public void messageArrived(final String topic, final MqttMessage message) {
            FileLogger.warn(TAG, "messageArrived in thread:" + Thread.currentThread().getId());
            FileLogger.warn(TAG, "Message: " + topic + " : " +
                    new String(message.getPayload()));

            // A missing or unknown id finds no callback, so unsolicited messages are only logged.
            String messageId = MessageUtils.parseMessageId(message);
            cancelTimeout(messageId);
            // This path and PublishTimeoutTask both remove from pendingCallbacks. Whichever
            // removes the callback first is the only one that calls it.
            final MessageCallback messageCallback = pendingCallbacks.remove(messageId);
            FileLogger.warn(TAG, "Message: " + topic + " : messageCallback = " +
                   messageCallback);
            if (messageCallback != null) {
                FileLogger.warn(TAG, "PostMessage: " + topic + " : 1 " +
                        new String(message.getPayload()));
                // messageArrived runs on the client's thread (its id is logged above), so
                // onMessage is posted to the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        messageCallback.onMessage(topic, message);
                        FileLogger.warn(TAG, "PostMessage: " + topic + " : " +
                                new String(message.getPayload()));
                    }
                });
            }
        }
    };

    private static MqttManager instance;

    public static synchronized MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    protected MqttManager() {
        connectOptions = new MqttConnectOptions();
        // There is no automatic reconnect and each session is clean: the next sendMessage
        // reconnects, and the broker keeps no subscriptions between sessions, which is why
        // subscribeLanTopic runs after every connect.
        connectOptions.setAutomaticReconnect(false);
        connectOptions.setCleanSession(true);
        // Allows 10 seconds to connect, with a keep-alive every 20 seconds.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(20);
        ipAddress = NetworkConfig.getInstance().getGatewayIp();
        initClient();
    }

    /**
     * removeCallbacks only unschedules a task that has not run yet. Removing the map entry also
     * makes a task that is already running fail its remove(messageId, this).
     */
    private void cancelTimeout(String messageId) {
        Runnable task = timeoutTasks.get(messageId);
        if (task != null) {
            timeoutTasks.remove(messageId);
            handler.removeCallbacks(task);
        }
    }

    /**
     * Connect to an MQTT server
     *
     * @param listener A callback that is invoked when the connect succeeds or fails
     */
    public void connect(final ConnectionListener listener) {
        // An already connected client answers at once with a null token. Otherwise updateClient
        // first points the client at ipAddress, and only then is the listener queued and the
        // connect started.
        ensureClient();
        if (isConnected()) {
            listener.onSuccess(null);
        } else {
            FileLogger.warn(TAG, "connectServer() mIpAddress = " + ipAddress);
            updateClient(ipAddress, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // The listener is queued only once the client is ready, so a connect that
                    // throws synchronously can take it back out and fail it directly.
                    connectionListeners.add(listener);
                    try {
                        FileLogger.warn(TAG, "Current ServerURI = " + mqttClient.getServerURI());
                        mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                            @Override
                            public void onFailure(IMqttToken token, Throwable exception) {
                                FileLogger.error(TAG, "Failed to connect to: " + mqttClient.getServerURI());
                                FileLogger.error(TAG, "Failed to connect to: " + exception.toString());
                                notifyFailure(token, exception);
                            }

                            @Override
                            public void onSuccess(IMqttToken token) {
                                try {
                                    FileLogger.warn(TAG, "Connect success");
                                    FileLogger.warn(TAG, "Connect success ServerURI = " + mqttClient.getServerURI());
                                    // While disconnected, up to 100 published messages are held in
                                    // memory and not persisted. Once the buffer is full, new
                                    // messages are refused rather than the oldest being dropped.
                                    DisconnectedBufferOptions didconn = new DisconnectedBufferOptions();
                                    didconn.setBufferEnabled(true);
                                    didconn.setBufferSize(100);
                                    didconn.setPersistBuffer(false);
                                    didconn.setDeleteOldestMessages(false);
                                    mqttClient.setBufferOpts(didconn);
                                    // subscribe returns before the broker confirms, so listeners
                                    // are notified without waiting for the subscription.
                                    subscribeLanTopic();
                                    notifySuccess(token);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (MqttException ex) {
                        FileLogger.error(TAG, ex.getMessage());
                        connectionListeners.remove(listener);
                        listener.onFailure(null, ex);
                    }

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                }
            });
        }
    }

    /**
     * Clearing after the loop means each queued listener hears about one connect attempt exactly
     * once.
     */
    private void notifySuccess(IMqttToken token) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onSuccess(token);
        }
        connectionListeners.clear();
    }

    private void notifyFailure(IMqttToken token, Throwable exception) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onFailure(token, exception);
        }
        connectionListeners.clear();
    }

    /**
     * The messageId is read from the payload itself, so the message must be JSON with a messageId
     * for the reply to find its callback. The callback and its timeout are registered only after
     * the publish is acknowledged, and a null callback means no reply is awaited.
     */
    private void publishMessage(final String message, final MessageCallback callback) {
        FileLogger.debug(TAG, "publishMessageReal() SSID : " + NetworkConfig.getInstance().getSsid());
        final MqttMessage mqttMessage = new MqttMessage();
        try {
            mqttMessage.setPayload(message.getBytes());
            final String messageId = MessageUtils.parseMessageId(mqttMessage);
            FileLogger.warn(TAG, "Publish() messageId = " + messageId + ", message = " + message);
            mqttClient.publish(publishTopic, mqttMessage, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    FileLogger.warn(TAG, "Publish onSuccess() messageId = " + messageId);
                    if (callback == null) {
                        return;
                    }
                    pendingCallbacks.put(messageId, callback);
                    PublishTimeoutTask task = new PublishTimeoutTask(messageId);
                    timeoutTasks.put(messageId, task);
                    // The request gets 30 * 1000 ms = 30 s for a reply before PublishTimeoutTask
                    // fails it with code 1012.
                    handler.postDelayed(task, 30*1000);

                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    FileLogger.error(TAG, "Publish onFailure()");
                    // A failed publish reports code 1012 to the callback.
                    String messageId = MessageUtils.parseMessageId(mqttMessage);
                    cancelTimeout(messageId);
                    if (callback != null) {
                        MqttException exception = new MqttException(1012,
                                new Throwable("Push Time Out"));
                        callback.onError(exception);
                        pendingCallbacks.remove(messageId);
                    }
                }
            });
            FileLogger.warn(TAG, publishTopic + ": " + message + " Message Published");
        } catch (MqttException e) {
            FileLogger.error(TAG, "Error Publishing: " + e.getMessage());
            String messageId = MessageUtils.parseMessageId(mqttMessage);
            if (callback != null) {
                // A publish that throws at once reports code 1011.
                MqttException exception = new MqttException(1011,
                        new Throwable("Push Response Parse Error"));
                callback.onError(exception);
                pendingCallbacks.remove(messageId);
            }
        }
    }

    private MqttAndroidClient initClient() {
        FileLogger.warn(TAG, "initMQTTAndroidClient() mIpAddress = " + ipAddress);
        StringBuilder builder = new StringBuilder();
        builder.append(scheme).append(ipAddress).append(portSuffix);
        serverUri = builder.toString();
        if (mqttClient != null) {
            mqttClient.close();
            mqttClient.unregisterResources();
        }
        mqttClient = new MqttAndroidClient(MideaSDK.getInstance().getContext(), serverUri, clientId);
        mqttClient.setCallback(callback);
        return mqttClient;
    }

    private class PublishTimeoutTask implements Runnable {

        private final String messageId;

        public PublishTimeoutTask(String messageId) {
            this.messageId = messageId;
        }

        @Override
        public void run() {
            FileLogger.warn(TAG, "Publish Message Time Out");
            MqttException exception = new MqttException(1012,
                    new Throwable("Push Time Out"));
            // The two-argument remove succeeds only if this exact task is still registered. A task
            // that was already cancelled, or replaced by a newer request with the same messageId,
            // does nothing.
            if (timeoutTasks.remove(messageId, this)) {
                MessageCallback pending = pendingCallbacks.remove(messageId);
                if (pending != null) {
                    pending.onError(exception);
                }
            }
        }
    }

    /**
     * Send message
     */
    public void sendMessage(final String message, final MessageCallback callback) {
        // While disconnected, the request waits on a new connectionListener, which replaces any
        // earlier one, and is published from that listener's onSuccess.
        ensureClient();
        if (isConnected()) {
            publishMessage(message, callback);
        } else {
            connectionListener = new ConnectionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // 清空订阅的回调
                    pendingCallbacks.clear();
                    publishMessage(message, callback);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // 清空订阅的回调
                    pendingCallbacks.clear();
                    FileLogger.error(TAG, exception.getMessage());
                    // A failed connect is reported as a synthetic response with resultCode 1010,
                    // delivered through onMessage on the reply topic rather than through onError.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("direction", "response");
                        JSONObject argObject = new JSONObject();
                        argObject.put("resultCode", 1010);
                        argObject.put("errorMsg", "与网关建立连接失败，请检查后重试");
                        jsonObject.put("arg", argObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onMessage("/m/lanApp", new MqttMessage(jsonObject.toString().getBytes()));
                }

                @Override
                public void onConnectionLost(Throwable cause) {
                    // The outer connectionLost copied pendingCallbacks before calling here and
                    // sends onError to each callback in that copy. Checking first keeps this
                    // callback from getting a second onError.
                    boolean isPending = pendingCallbacks.containsValue(callback);
                    // 清空订阅的回调
                    pendingCallbacks.clear();
                    FileLogger.error(TAG, "connectionLost");
                    MqttException exception = new MqttException(1011, new Throwable("Connection Lost"));
                    if (!isPending) {
                        callback.onError(exception);
                    }
                }

                @Override
                public void onDeliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    FileLogger.warn(TAG, "deliveryComplete");
                }
            };
            connect(connectionListener);
        }
    }

    public synchronized void updateClient(String ip, IMqttActionListener listener) {
        String uri = mqttClient.getServerURI();
        FileLogger.debug(TAG, "updateMQTTAndroidClient() serverUri = " + uri + ", ip = " + ip);
        if (TextUtils.isEmpty(ip)) {
            ip = NetworkConfig.getInstance().getGatewayIp();
        }

        if (!TextUtils.isEmpty(uri) && uri.startsWith(scheme+ip+":")) {
            listener.onSuccess(null);
        } else if (isConnected()) {
            final String newIp = ip;
            disconnect(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    FileLogger.debug(TAG, "Success to disconnect Mqtt!");
                    ipAddress = newIp;
                    initClient();
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    FileLogger.debug(TAG, "Failed to disconnect Mqtt error : " + exception.toString());
                    listener.onFailure(asyncActionToken, exception);
                }

            });
        } else {
            ipAddress = ip;
            initClient();
            listener.onSuccess(null);
        }
    }

    /**
     * Does nothing when not connected. Otherwise it clears connectionListener and ipAddress right
     * after requesting the disconnect, and updateClient sets the new ipAddress in its success
     * callback.
     */
    public void disconnect(IMqttActionListener callback) {
        try {
            if (isConnected()) {
                mqttClient.disconnect(MideaSDK.getInstance().getContext(), callback);
                connectionListener = null;
                ipAddress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * Builds a client from the configured gateway IP only when none exists. An existing client is
     * kept, whatever its IP.
     */
    public void ensureClient() {
        if (mqttClient == null) {
            ipAddress = NetworkConfig.getInstance().getGatewayIp();
            FileLogger.warn(TAG, "reSetMQTTClient() ipAddress = " + ipAddress);
            initClient();
        }
    }

    /**
     * Subscribes at QoS 0, so replies arrive at most once. A failure is only logged.
     */
    private void subscribeLanTopic() {
        try {
            ensureClient();
            mqttClient.subscribe(lanTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    FileLogger.warn(TAG, "topic: " + lanTopic + " Subscribed!");
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    FileLogger.error(TAG, "topic: " + lanTopic + " Failed to subscribe");
                }
            });

        } catch (MqttException ex){
            FileLogger.error(TAG, ex.getMessage());
        }
    }
}
