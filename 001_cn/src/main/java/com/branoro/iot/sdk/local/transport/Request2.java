/*
 * Describes one command sent to a device over a DeviceChannel and runs it asynchronously. After
 * the setters configure the request, send() assigns a fresh message id, wraps a ResponseWaiter in
 * a RequestFuture and hands it to an executor, by default a shared daemon pool. The waiter
 * transmits the datagram and may wait for the matching reply. When the task finishes,
 * RequestFuture.done() turns its result or exception into a Response2 and passes it to the
 * ResponseCallback. The waiter reads the connection, payload and flags from this request on the
 * worker thread, so they are set before send().
 */
package com.branoro.iot.sdk.local.transport;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.local.DeviceChannel;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeoutException;

public class Request2 implements Serializable {
    /**
     * Used by every request sent without an executor; it is created lazily under the class lock in
     * defaultExecutor().
     */
    private static volatile ExecutorService defaultExecutor;
    private String deviceId;
    private short commandType;
    private short commandId;
    /**
     * Stays zero until send() assigns the next id from Datagram; the waiter matches replies
     * against it.
     */
    private int messageId;
    //请求的超时时间 单位：毫秒
    //default timeout 10s
    private int timeout;
    private boolean ackRequired;
    private boolean encrypted;
    private boolean retryEnabled;
    private DeviceChannel connection;
    /**
     * Set after the task is queued, and holds the running RequestFuture.
     */
    private volatile RequestFuture future;
    /**
     * Marks the request as submitted so that send() can reject a second submission.
     */
    private volatile boolean sent;
    private byte[] payload;
    private ResponseCallback callback;
    private ResponseParser<?> responseParser;

    public Request2() {
        // Requests built with no arguments use a 10 second timeout, require an ack, allow retries
        // and are marked encrypted.
        timeout = 10 * 1000;
        ackRequired = true;
        encrypted = true;
        retryEnabled = true;
    }

    /**
     * 构造请求对象
     *
     * @param deviceId
     * @param commandType
     * @param commandId
     * @param payload
     */
    public Request2(String deviceId, short commandType, short commandId, byte[] payload) {
        this.deviceId = deviceId;
        this.commandType = commandType;
        this.commandId = commandId;
        this.payload = payload;
        timeout = 10 * 1000;
        // Only command ids above 0x8000, read as unsigned 16-bit values, are marked encrypted:
        // (short) 0x8001 gives true, while 0x8000 and 0x0010 give false. ResponseWaiter waits for
        // a reply only on encrypted requests.
        encrypted = (commandId & 0xFFFF) > 0x8000;
        ackRequired = true;
        retryEnabled = true;
    }

    /**
     * @param throwable
     * @return exception -> Response
     */
    private Response2 toResponse(Throwable throwable) {
        // Maps the failure type to a code: 1 for a bad argument, 2 for I/O, 3 for a timeout, 4 for
        // a parse failure wrapped in TransportException, 5 for a cancellation and 6 for anything
        // else. ResponseWaiter uses 0 for success.
        if (throwable instanceof IllegalArgumentException) {
            return new Response2(1, throwable.getMessage(), null);
        } else if (throwable instanceof IOException) {
            return new Response2(2, throwable.getMessage(), null);
        } else if (throwable instanceof TimeoutException) {
            return new Response2(3, throwable.getMessage(), null);
        } else if (throwable instanceof TransportException) {
            return new Response2(4, throwable.getMessage(), null);
        } else if (throwable instanceof CancellationException) {
            return new Response2(5, "Request canceled", null);
        } else {
            return new Response2(6, "System error:" + throwable.getMessage(), null);
        }
    }


    /**
     * @return 默认的执行器
     */
    private synchronized static ExecutorService defaultExecutor() {
        if (defaultExecutor == null) {
            // The pool holds twice the processor count plus one threads, so a 4-core device gets
            // 9.
            final int defaultPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
            defaultExecutor = Executors.newFixedThreadPool(defaultPoolSize, new ThreadFactory() {
                public Thread newThread(final Runnable r) {
                    Thread thread = new Thread(r, "Transport_Request_Thread");
                    // Daemon threads keep pending requests from holding the process open.
                    thread.setDaemon(true);
                    return thread;
                }
            });

        }
        return defaultExecutor;
    }


    public DeviceChannel getConnection() {
        return connection;
    }

    public Request2 setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public Request2 setConnection(DeviceChannel connection) {
        this.connection = connection;
        return this;
    }

    public Request2 setResponseParser(ResponseParser<?> responseParser) {
        this.responseParser = responseParser;
        return this;
    }


    public Request2 setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Request2 setCommandId(short commandId) {
        this.commandId = commandId;
        return this;
    }

    public Request2 setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    public Request2 setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    /**
     * 提交请求
     *
     * @throws IllegalStateException thrown when re-submit the request
     */
    public void send(ExecutorService executor, ResponseCallback callback) {
        // Each request can be sent once; a second call throws IllegalStateException.
        if (sent) {
            throw new IllegalStateException("Request has been submit!");
        }
        sent = true;
        // The id is taken at send time, so each submission carries a new one.
        messageId = Datagram.nextMessageId();
        // A null callback keeps any callback set earlier; if none is set, results are not
        // delivered.
        if (callback != null) {
            this.callback = callback;
        }
        // The waiter copies the request's timeout now, so later setTimeout calls do not affect
        // this submission.
        ResponseWaiter waiter = new ResponseWaiter(this);
        waiter.setTimeout(timeout);
        RequestFuture future = new RequestFuture(waiter);
        // Without an executor, the shared daemon pool is used.
        if (executor == null) {
            executor = defaultExecutor();
        }
        executor.execute(future);
        this.future = future;
    }


    public Request2 setCommandType(short commandType) {
        this.commandType = commandType;
        return this;
    }

    public Request2 setAckRequired(boolean ackRequired) {
        this.ackRequired = ackRequired;
        return this;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public Request2 setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }


    public short getCommandType() {
        return commandType;
    }

    public short getCommandId() {
        return commandId;
    }

    public int getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }


    public boolean isAckRequired() {
        return ackRequired;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public ResponseParser<?> getResponseParser() {
        return responseParser;
    }


    /**
     * Wraps the waiter so that cancellation reaches it and completion triggers the callback.
     */
    private class RequestFuture extends FutureTask<Response2> {
        private final ResponseWaiter waiter;


        private RequestFuture(ResponseWaiter callable) {
            super(callable);
            waiter = callable;
        }


        //重写了取消的方法
        //This attempt will fail if the task has already completed, already been cancelled,
        // or could not be cancelled for some other reason.
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Flags the waiter first, so the interrupt that breaks its latch wait surfaces as
            // CancellationException. The worker is interrupted whatever mayInterruptIfRunning
            // says.
            waiter.cancel();
            return super.cancel(true);
        }


        //任务完成时的回调函数，从封装的响应等待获取结果，交给callback处理
        @Override
        public void done() {
            // Runs on the thread that completed the task; cancelled tasks deliver nothing.
            if (!isCancelled() && callback != null) {
                Response2 response;
                try {
                    // get() does not block here because the task has finished. A failure arrives
                    // as an ExecutionException whose cause is the waiter's exception; toResponse
                    // turns that cause into an error code, and the exception itself is kept as the
                    // payload.
                    response = get();
                } catch (Exception e) {
                    e.printStackTrace();
                    Throwable t = e.getCause();
                    response = toResponse(t);
                    response.setPayload(e);
                }
                // The request may have been cancelled while the response was built, so the state
                // is checked again before the callback is copied into a local and invoked.
                if (!isCancelled() && callback != null &&
                        response != null) {
                    ResponseCallback thisCallback = callback;
                    if (thisCallback != null) {
                        thisCallback.onResponse(Request2.this, response);
                    }
                }
            }
        }
    }

}
