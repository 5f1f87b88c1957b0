/*
 * Turns light-sensor readings into dark or bright calls for one listener. start() registers this
 * object with the system sensor service for the default light sensor, each reading then goes
 * through onSensorChanged, and stop() unregisters it. The two lux limits can be changed at any
 * time and take effect on the next reading.
 */
package cn.alrebex.it.common.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 环境光线: watches the light sensor and says when the room turns too dark (at or below
 * tooDarkLux) or bright enough again (at or above brightEnoughLux).
 */
public final class AmbientLightManager implements SensorEventListener {

    public interface OnLightSensorEventListener {
        void onSensorChanged(boolean dark, float lux);
    }

    private final Context mContext;
    /**
     * Readings between the two limits (by default above 45 and below 100 lux) report nothing, so
     * the listener keeps its last state and does not flicker near one edge.
     */
    private float mTooDarkLux = 45.0f;
    private float mBrightEnoughLux = 100.0f;
    private Sensor mLightSensor;
    private OnLightSensorEventListener mListener;

    public AmbientLightManager(Context context) {
        mContext = context;
    }

    public void start() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        mLightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (mLightSensor != null) {
            sensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (mLightSensor != null) {
            // Does nothing when start() found no sensor, since mLightSensor stays null then.
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            mLightSensor = null;
        }
    }

    public void setTooDarkLux(float tooDarkLux) {
        mTooDarkLux = tooDarkLux;
    }

    public void setBrightEnoughLux(float brightEnoughLux) {
        mBrightEnoughLux = brightEnoughLux;
    }

    public void setOnLightSensorEventListener(OnLightSensorEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the first value of the event is used as the lux level; with the defaults, 30 gives
        // dark=true, 120 gives dark=false and 70 gives no call.
        float lux = event.values[0];
        if (mListener == null) {
            return;
        }
        if (lux <= mTooDarkLux) {
            mListener.onSensorChanged(true, lux);
        } else if (lux >= mBrightEnoughLux) {
            mListener.onSensorChanged(false, lux);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
