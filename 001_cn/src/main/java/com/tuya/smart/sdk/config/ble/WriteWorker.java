/*
 * Runs one background thread that takes BLE requests from a bounded queue, gives each one the next
 * sequence value, and writes its payload packets one after another over the connection. After each
 * sent packet the thread sleeps for up to eight seconds, and another thread ends that wait with
 * cancelWrite, whose flag decides whether the packet counts as written. A timeout or an unsent
 * packet counts as a failure. writeLock guards the writing, signalled and cancelled flags shared
 * between the worker and cancelWrite callers.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class WriteWorker extends Thread {

    private final BlockingQueue<BaseRequest2> requestQueue;

    /**
     * Cleared only when the worker catches an InterruptedException, which ends the run loop.
     */
    private boolean running;
    private boolean cancelled;
    private boolean writing;
    private boolean signalled;
    private final Object writeLock = new Object();
    private BleConnection connection;
    private SequenceCounter sequence;
    private BaseRequest2 currentRequest;
    /**
     * While this is BLOCK, addRequest rejects every request whose own mode is not BLOCK.
     */
    private BaseRequest2.ExecutionMode mode;

    private static final long WRITE_DELAY_MS = TimeUnit.SECONDS.toMillis(8);

    public WriteWorker(BleConnection connection) {
        super("write_worker");
        // Capacity is 40: once 40 requests are waiting, add throws IllegalStateException, and that
        // exception reaches the caller of addRequest.
        this.requestQueue = new ArrayBlockingQueue<>(40);
        this.running = true;
        this.cancelled = false;
        this.writing = false;
        this.sequence = new SequenceCounter();
        this.mode = BaseRequest2.ExecutionMode.NORMAL;
        this.connection = connection;
    }

    @Override
    public void run() {
        while (running) {
            try {
                // 每次读取数据 清空之前的
                currentRequest = null;
                // 从队列中取出request，没有阻塞等待
                currentRequest = requestQueue.take();
                BleLogger.d("tyble_WorkerThread", "run: request = " + currentRequest);
                currentRequest.setCallback(sequence.next());
                // 写数据到底层 分包写发送
                connection.prepare();
                boolean error = false;
                byte[][] payloads = currentRequest.getPayloads();
                for (int i = 0, length = payloads.length; i < length; i++) {
                    // 分包发
                    if (!running) {
                        break;
                    }
                    if (!writePacket(payloads[i])) {
                        error = true;
                        break;
                    }
                }

                // 判断是否发生异常
                if (error) {
                    // This is caught by the first handler below, so only the current request fails
                    // and queued requests still run.
                    throw new BleWriteException("ble write failure assume ble connection break");
                }
                currentRequest.onSuccess();
                currentRequest = null;
            } catch (BleWriteException ex) {
                BleLogger.e("tyble_WorkerThread", "run: " + ex.getMessage());
                if (currentRequest != null) {
                    currentRequest.onError(ex);
                }
            } catch (Exception ex) {
                BleLogger.e("tyble_WorkerThread", "run2: " + ex.getMessage());
                if (currentRequest != null) {
                    currentRequest.onError(ex);
                }
                // Any other exception, such as an interrupt while blocked in take(), fails the
                // current request and then empties the queue, failing each queued request with
                // this same exception.
                // An interrupt that did not come from cancelWrite also ends the worker.
                if (ex instanceof InterruptedException) {
                    running = false;
                }
                BleConnectionBreakException breakException = new BleConnectionBreakException("ble connection break");
                // Queued requests receive a new BleConnectionBreakException, not the exception
                // that was caught.
                while ((currentRequest = requestQueue.poll()) != null) {
                    currentRequest.onError(breakException);
                }
            }
        }
    }

    // After a successful send the thread waits to be interrupted; the interrupting caller decides the result.
    private boolean writePacket(byte[] payload) {
        // Clearing signalled before each write stops a cancelWrite aimed at an earlier packet from
        // deciding this one.
        synchronized (writeLock) {
            writing = true;
            signalled = false;
        }
        boolean interrupted = false;
        try {
            // Both paths sleep only when the connection reports that the packet was sent; an
            // unsent packet skips the wait and fails below.
            if (currentRequest.isBlocking()) {
                boolean sendFlag = connection.writeBlocking(this.currentRequest.getWriteUuid(), currentRequest.getNotifyUuid(), payload);
                if (sendFlag) {
                    Thread.sleep(WRITE_DELAY_MS);
                }
            } else {
                boolean sendFlag = connection.write(this.currentRequest.getWriteUuid(), currentRequest.getNotifyUuid(), payload);
                if (sendFlag) {
                    Thread.sleep(WRITE_DELAY_MS);
                }
            }
        } catch (InterruptedException ex) {
            interrupted = true;
        }
        synchronized (writeLock) {
            writing = false;
            // Thread.interrupted also clears a cancelWrite interrupt that landed after the sleep
            // had already ended, so it cannot break the next take.
            interrupted |= Thread.interrupted();
            if (!signalled) {
                if (interrupted) {
                    // Not from cancelWrite: keep the interrupt so the worker stops.
                    Thread.currentThread().interrupt();
                }
                return false;
            }
            // When cancelWrite has signalled, cancelWrite(true) makes the packet count as written
            // and cancelWrite(false) makes it count as failed.
            return cancelled;
        }
    }

    /**
     * Restarts the sequence counter and leaves BLOCK mode, so requests of any mode are accepted
     * again.
     */
    public void reset() {
        sequence.reset();
        setMode(BaseRequest2.ExecutionMode.NORMAL);
    }

    public void setMode(BaseRequest2.ExecutionMode mode) {
        this.mode = mode;
    }



    /**
     * Does nothing unless a packet write is in progress; the interrupt cuts the post-send sleep
     * short.
     */
    public void cancelWrite(boolean cancel) {
        synchronized (writeLock) {
            if (writing) {
                cancelled = cancel;
                signalled = true;
                this.interrupt();
            }
        }
    }

    /**
     * Returns true only when the request is queued; a rejected request gets onError and the method
     * returns false.
     */
    public boolean addRequest(BaseRequest2 request) {
        boolean result = false;
        BleLogger.i("tyble_WorkerThread", "addRequest: request=  " + request);
        if (mode == BaseRequest2.ExecutionMode.BLOCK && request.getMode() != BaseRequest2.ExecutionMode.BLOCK) {
            // 阻塞模式只允许添加阻塞request
            // 添加失败给报错
            request.onError(new RequestNotAllowedException("request are not allowed to execute"));
            BleLogger.e("tyble_WorkerThread", "addRequest: request are not allowed " + request);
        } else {
            // 放入队列
            result = requestQueue.add(request);
        }
        return result;
    }

}
