/*
 * Performs one request on a worker thread. It builds a Datagram from the request's fields and
 * sends it over the request's connection. For requests flagged encrypted, it then blocks on a
 * one-count latch until a reply with the same command id and message id arrives, the channel
 * disconnects or the timeout passes. The listener callbacks onMessage and onDisconnected release
 * the latch. waitForResponse then builds a Response2, parsing the reply with the request's
 * ResponseParser if one is set, and its finally block detaches the listeners and drops the
 * request.
 */
package com.branoro.iot.sdk.local.transport;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.DeviceChannel;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ResponseWaiter implements DeviceChannel.MessageListener, DeviceChannel.StateListener, Callable {

    /**
     * True only between listener registration and the finally block; replies and disconnects
     * outside this window are ignored.
     */
    private volatile boolean waiting;
    private volatile boolean cancelled;
    /**
     * Created for each wait with a count of 1; whichever comes first, a matching reply or a
     * disconnect, releases it.
     */
    private CountDownLatch latch;
    private Request2 request;
    private volatile int timeout;
    /**
     * Written by onMessage before countDown, so the waiting thread sees it once await returns.
     */
    private Datagram response;

    ResponseWaiter(Request2 request) {
        this.request = request;
    }


    /**
     * 构建响应SDK的实体
     *
     * @param code
     * @param message
     * @param responseMessage Datagram
     * @return instance Response
     * @throws TransportException
     */
    private Response2 buildResponse(int code, String message, Datagram responseMessage) throws TransportException {
        Response2 response;
        // Without a reply or without a parser, the response carries only the code and message.
        // With both, the parser's result becomes the payload, and any parse failure is rethrown as
        // TransportException, which Request2 reports as code 4.
        if (responseMessage != null && request.getResponseParser() != null) {
            try {
                response = new Response2(code, message, responseMessage);
                response.setPayload(request.getResponseParser().parse(responseMessage));
            } catch (Exception e) {
                throw new TransportException(e);
            }
        } else {
            response = new Response2(code, message, responseMessage);
        }
        return response;
    }


    /*
     * 取消
     */
    void cancel() {
        // Only sets the flag. The interrupt from RequestFuture.cancel ends the wait, and the flag
        // turns the resulting exception into CancellationException.
        cancelled = true;
    }


    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    /**
     * Connection and error events do not affect a pending wait.
     */
    @Override
    public void onConnected(DeviceChannel sender) {

    }

    @Override
    public void onError(DeviceChannel inst, int errorCode) {

    }


    @Override
    public void onMessage(DeviceChannel sender, Datagram message) {
        if (waiting && latch != null) {
            // Datagrams with other command ids are ignored. With a matching command id, the
            // datagram is accepted if its message id also matches, or if the command id is 0x8088,
            // whatever its message id; otherwise it is logged and the wait goes on.
            if (message != null && message.getCommandId() == request.getCommandId()) {
                if (message.getMessageId() == request.getMessageId()) {
                    response = message;
                    FileLogger.info("Receive device datagram: [" + ByteUtils.toHexString(message.getBytes()) + "] messageID: " + request.getMessageId());
                    latch.countDown();
                } else if (message.getCommandId() == (short) 0x8088) {
                    response = message;
                    FileLogger.info("Receive device datagram: [" + ByteUtils.toHexString(message.getBytes()) + "] messageID: " + request.getMessageId());
                    latch.countDown();
                } else {
                    FileLogger.info("Receive datagram message ID illegal!");
                }
            }
        }
    }


    /**
     * 发送数据报
     * isEncrypted() 为 false 的指令立即返回
     * 其他指令等待设备返回结果或超时
     *
     * @return Response Transport响应实体
     * @throws TransportException 解析失败抛出错误
     * @throws IOException        句柄已关闭
     * @throws InterruptedException
     * @throws TimeoutException   超时错误
     */
    public Response2 waitForResponse() throws TransportException, IOException, InterruptedException, TimeoutException {
        Response2 response;
        DeviceChannel connection = null;
        try {
            // The request's connection must exist and be connected; otherwise IOException "Socket
            // closed" fails the task with code 2.
            connection = request.getConnection();
            if (connection != null && connection.isConnected()) {
                Datagram datagram = Datagram.create(request.getPayload(),
                        request.getCommandType(),
                        request.getMessageId(),
                        request.getDeviceId(),
                        request.isAckRequired(),
                        request.isRetryEnabled());
                if (datagram != null) {
                    // Listeners are registered and waiting is set before sending, so a reply that
                    // arrives right after send is not missed.
                    if (request.isEncrypted()) {
                        latch = new CountDownLatch(1);
                        connection.addStateListener(this);
                        connection.addMessageListener(this);
                        waiting = true;
                    }
                    // A send result of zero or less is treated as a closed socket.
                    int bytes = connection.send(datagram);
                    if (bytes > 0) {
                        if (request.isEncrypted()) {
                            //This method returns false if the waiting time elapsed before the count reached zero.
                            boolean trigger = latch.await(timeout, TimeUnit.MILLISECONDS);
                            // await returns false only when the timeout has elapsed; with the 10
                            // second default and no reply, the TimeoutException becomes code 3.
                            if (!trigger) {//timeout
                                throw new TimeoutException();
                            }
                            // A disconnect also releases the latch, so the channel is checked
                            // again. A disconnected channel raises IOException, not success
                            // without a reply.
                            if (connection.isConnected()) {
                                response = buildResponse(0, "Success", this.response);
                            } else {
                                throw new IOException("Socket disconnected");
                            }
                        } else {
                            // Requests that are not encrypted return success as soon as the
                            // datagram is sent, with no reply and no parsing.
                            response = buildResponse(0, "Success!", null);
                        }
                    } else {
                        throw new IOException("Socket closed");
                    }
                } else {
                    throw new IllegalArgumentException("Datagram illegal");
                }
            } else {
                throw new IOException("Socket closed");
            }

        } catch (Exception e) {
            // An interrupt caused by cancel() becomes CancellationException; other exceptions
            // propagate unchanged.
            if (cancelled) {
                throw new CancellationException();
            } else {
                throw e;
            }
        } finally {
            // Cleanup runs on every path: it detaches the listeners and drops the latch and the
            // request, so each waiter handles one request only.
            waiting = false;
            if (connection != null) {
                connection.removeStateListener(this);
                connection.removeMessageListener(this);
            }
            this.latch = null;
            this.request = null;
        }
        return response;
    }


    @Override
    public void onDisconnected(DeviceChannel sender) {
        // Releases the wait early; waitForResponse then finds the channel disconnected and throws
        // IOException.
        if (waiting && latch != null) {
            latch.countDown();
        }
    }


    /**
     * Entry point for the FutureTask; the returned Response2 becomes the future's result.
     */
    @Override
    public Object call() throws TransportException, IOException, InterruptedException, TimeoutException {
        return waitForResponse();
    }
}
