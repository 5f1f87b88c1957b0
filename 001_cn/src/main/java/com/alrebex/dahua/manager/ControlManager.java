package com.alrebex.dahua.manager;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

import com.alrebex.dahua.net.HttpSend;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the camera of the current channel through the camera cloud (its PTZ command), telling the
 * listener on the main thread how it went.
 */
public class ControlManager {

    /**
     * The way the camera turns, with its PTZ operation code.
     */
    public enum Direction {
        Up(0),
        Down(1),
        Left(2),
        Right(3);

        private final int operation;

        Direction(int operation) {
            this.operation = operation;
        }

        public int getOperation() {
            return operation;
        }
    }

    public interface OnControlListener {
        void onSuccess();

        void onError(String msg);
    }

    private OnControlListener mListener;

    public void setOnControlListener(OnControlListener listener) {
        mListener = listener;
    }

    /**
     * Starts (isMove) or stops turning the camera one way.
     */
    public void sendCloudOrder(final Direction direction, final boolean isMove) {
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                Business business = Business.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("token", business.getToken());
                params.put("deviceId", business.getDeviceSn());
                params.put("channelId", "0");
                params.put("operation", isMove ? String.valueOf(direction.getOperation()) : "10");
                params.put("duration", isMove ? "last" : "0");
                String error = null;
                try {
                    HttpSend.execute(params, "controlMovePTZ", 10000);
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String result = error;
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener == null) {
                            return;
                        }
                        if (result == null) {
                            mListener.onSuccess();
                        } else {
                            mListener.onError(result);
                        }
                    }
                });
            }
        });
    }
}
