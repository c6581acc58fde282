/*
 * Detects a single shake from accelerometer readings. AccelerometerListener smooths each reading
 * in place with a low-pass filter and takes the vector length. When that length sits within
 * tolerance of gravity, it subtracts gravity. A result at or above threshold clears active and
 * reports the value to the listener once. reset or start rearm detection; start registers the
 * listener with the shared registry, and stop unregisters and drops it.
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.SensorRegistry;

import java.util.Random;

public final class ShakeDetector {
    /**
     * 重力加速度值
     */
    private static float gravity = 9.81f;
    /**
     * 重力值误差范围
     */
    private static double tolerance = 0.01;

    @Nullable
    private AccelerometerListener accelListener;
    @Nullable
    private ScrollMonitorListener listener;
    /**
     * This is the minimum force that triggers onShake. The constructor replaces zero or negative
     * values with 5, but setThreshold stores any value as given.
     */
    private float threshold;

    /**
     * Cleared when a shake is reported, so later readings are ignored until reset or start.
     */
    private volatile boolean active = true;

    private final SensorRegistry.RegisterCallback failCallback = new SensorRegistry.RegisterCallback() {
        @Override
        public final void onFailed() {
            // Registration failure is passed on only if a listener is set at that moment.
            if (listener != null) {
                listener.onShakeSensorFailed();
            }
        }
    };

    public ShakeDetector(float threshold) {
        if (threshold <= 0) {
            this.threshold = 5f;
        } else {
            this.threshold = threshold;
        }
    }

    /**
     * 重置检测器状态，允许重新检测
     */
    public final synchronized void reset() {
        this.active = true;
    }

    /**
     * 开始监听加速度传感器
     *
     * @param context 上下文
     */
    public final void start(Context context) {
        if (context == null) {
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 132),
                    NativeStringDecoder.decode(new byte[]{}, 175));
            return;
        }
        active = true;

        // Reused across starts and recreated only after stop has cleared it.
        if (accelListener == null) {
            accelListener = new AccelerometerListener();
        }
        SensorRegistry.getInstance().register(
                Sensor.TYPE_ACCELEROMETER,
                SensorManager.SENSOR_DELAY_UI,
                accelListener,
                failCallback
        );
    }

    /**
     * 停止监听加速度传感器
     *
     * @param context 上下文
     */
    public final synchronized void stop(Context context) {
        if (context == null || accelListener == null) {
            return;
        }
        SensorRegistry.getInstance().unregister(accelListener);
        // Nulling the field makes a repeated stop a no-op.
        accelListener = null;
    }

    /**
     * 设置摇一摇阈值
     */
    public final void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * 设置监听器
     */
    public final void setListener(@Nullable ScrollMonitorListener listener) {
        this.listener = listener;
    }

    public final class AccelerometerListener implements SensorEventListener {
        /**
         * A fixed sample that randomCheck feeds to checkShake, which filters it in place like
         * event data.
         */
        private final float[] gravityReference = {0f, 0f, 9.8f};
        private final float[] filteredValues = {0f, 0f, 0f};
        private boolean filterEnabled = false;
        private Random random;

        public AccelerometerListener() {
            DevelopMangerComponents devMgr = (DevelopMangerComponents)
                    com.kwad.sdk.components.ComponentManager.get(DevelopMangerComponents.class);
            if (devMgr != null) {
                filterEnabled = false;
            }
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            checkShake(event.values);
            if (filterEnabled) {
                randomCheck();
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            // nothing
        }

        private void randomCheck() {
            if (random == null) {
                random = new Random();
            }
            // nextInt(100) yields 0 to 99, so the reference sample is checked on about one event
            // in a hundred.
            if (random.nextInt(100) == 1) {
                checkShake(gravityReference);
            }
        }

        private void checkShake(float[] values) {
            // Filtering changes values in place, so the length below is of the smoothed reading.
            lowPassFilter(values);
            double length = Math.sqrt(
                    values[0] * values[0]
                            + values[1] * values[1]
                            + values[2] * values[2]);
            double gForce = Math.abs(length);
            // Smoothed (0, 0, 9.81) has length 9.81, passes isNearGravity and gives 0. Smoothed
            // (3, 4, 12) has length 13, is not near gravity and stays 13, which meets the default
            // threshold of 5.
            if (isNearGravity(values)) {
                gForce = Math.abs(gForce - gravity);
            }
            // active is cleared before the callback, so one shake is reported per arming.
            if (active && gForce >= threshold && listener != null) {
                active = false;
                listener.onShake(gForce);
            }
        }

        private static boolean isNearGravity(float[] values) {
            double length = Math.sqrt(
                    values[0] * values[0]
                            + values[1] * values[1]
                            + values[2] * values[2]);
            double force = Math.abs(length);
            // True only when the length lies within 0.01 of 9.81, that is, between 9.80 and 9.82.
            return Math.abs(force - gravity) <= tolerance;
        }

        /**
         * 直接修改原值
         *
         * @param values g值数据 长度为3  依次为x轴、y轴、z轴的g值
         */
        private void lowPassFilter(float[] values) {
            // An all-zero history means there is no earlier sample, so the first reading is stored
            // and left unchanged. The history is reseeded the same way if it ever becomes exactly
            // zero.
            if (filteredValues[0] == 0
                    && filteredValues[1] == 0
                    && filteredValues[2] == 0) {
                for (int i = 0; i < 3; i++) {
                    filteredValues[i] = values[i];
                }
                return;
            }
            float alpha = 0.6F;
            for (int i = 0; i < 3; i++) {
                // Blends 60% new with 40% previous: a previous z of 9.8 and a new z of 20 give
                // 0.6*20 + 0.4*9.8 = 15.92.
                values[i] = alpha * values[i] + (1 - alpha) * filteredValues[i];
            }
            // The smoothed values become the history for the next reading.
            System.arraycopy(values, 0, filteredValues, 0, 3);
        }
    }
}
