/*
 * Turns gyroscope readings into a one-shot rotation trigger. GyroListener multiplies each reading
 * by the time since the previous event and adds the result, in degrees, to a running angle per
 * axis; updatePeaks and checkRotation then work on those shared arrays. When any axis reaches its
 * configured threshold in an allowed direction, active is cleared and the listener gets the
 * formatted peaks once, until reset or start rearm it. start clears the angles and registers the
 * listener; stop unregisters it and drops it, so the next start builds a fresh one.
 */
package com.kwad.sdk.core.sensor;

import app.crypt.strings.runtime.decoder.StringDecoder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.SensorRegistry;

import java.util.Arrays;

/**
 * 旋转检测器
 * 使用陀螺仪传感器检测设备旋转角度
 */
public final class RotateDetector {
    @Nullable
    private GyroListener gyroListener;
    @Nullable
    private RotateMonitorListener listener;
    /**
     * Holds the per-axis thresholds and direction rules. checkRotation reads it on every sensor
     * event, so setRotateInfo or updateRotateInfo take effect on the next reading.
     */
    private AdMatrixInfo.RotateInfo rotateInfo;

    /** 上次传感器更新时间戳 */
    private long lastTimestamp = 0;
    /** 纳秒转秒的系数 */
    private double nanoToSecond = 1.0f / 1000000000.0f;
    /** 陀螺仪数据峰值 */
    private double[] peakAngles = {0, 0, 0};
    /** 陀螺仪角度数据 x,y,z轴 */
    private double[] angles = {0, 0, 0};

    /** 是否激活检测器 */
    private volatile boolean active = true;

    /** 注册检测器失败的回调 */
    private final SensorRegistry.RegisterCallback failCallback = new SensorRegistry.RegisterCallback() {
        @Override
        public final void onFailed() {
            // Registration failure is reported only if a listener is set when it happens.
            if (listener != null) {
                listener.onRotateSensorFailed();
            }
        }
    };

    public RotateDetector(AdMatrixInfo.RotateInfo info) {
        this.rotateInfo = info;
    }

    /**
     * 重置状态，允许重新检测
     */
    public final synchronized void reset() {
        // Clearing the angles and lastTimestamp makes the next event only set a new time base
        // instead of integrating across the pause.
        resetValues();
        active = true;
    }

    /**
     * 开始检测
     *
     * @param context 上下文
     */
    public final void start(Context context) {
        if (context == null) {
            return;
        }
        resetValues();
        active = true;
        // The listener object is kept between starts and is rebuilt only after stop has set it to
        // null.
        if (gyroListener == null) {
            gyroListener = new GyroListener();
        }
        // Registers at the UI delay rate, and failure is reported through failCallback.
        SensorRegistry.getInstance().register(
                2,
                SensorManager.SENSOR_DELAY_UI,
                gyroListener,
                failCallback
        );
    }

    /**
     * 停止检测
     *
     * @param context 上下文
     */
    public final synchronized void stop(Context context) {
        if (context == null || gyroListener == null) {
            return;
        }
        SensorRegistry.getInstance().unregister(gyroListener);
        // Dropping the reference makes a second stop return early and makes the next start
        // register a new listener.
        gyroListener = null;
    }

    /**
     * 重置陀螺仪数据
     */
    private void resetValues() {
        Arrays.fill(peakAngles, 0);
        Arrays.fill(angles, 0);
        lastTimestamp = 0;
    }

    /**
     * 更新峰值最大角度
     */
    private void updatePeaks() {
        if (!active) {
            return;
        }

        // Keeps the signed angle with the largest magnitude: a peak of 25 and an angle of -40 make
        // the peak -40.
        if (Math.abs(angles[0]) > Math.abs(peakAngles[0])) {
            peakAngles[0] = angles[0];
        }
        if (Math.abs(angles[1]) > Math.abs(peakAngles[1])) {
            peakAngles[1] = angles[1];
        }
        if (Math.abs(angles[2]) > Math.abs(peakAngles[2])) {
            peakAngles[2] = angles[2];
        }
    }

    /**
     * 检查是否满足旋转条件
     */
    private void checkRotation() {
        if (!active || rotateInfo == null) {
            return;
        }
        if (listener != null) {
            // Axes are tried in the order x, y, z, and the OR stops at the first one that passes.
            boolean rotated = exceedsThreshold(0,
                    rotateInfo.x.rotateDegree, rotateInfo.x.direction)
                    || exceedsThreshold(1,
                    rotateInfo.y.rotateDegree, rotateInfo.y.direction)
                    || exceedsThreshold(2,
                    rotateInfo.z.rotateDegree, rotateInfo.z.direction);

            if (rotated) {
                // Cleared before the callback so the trigger fires once until reset or start.
                active = false;
                listener.onRotate(formatPeaks());
            }
        }
    }

    /**
     * 角度超过阈值，且不属于被排除的方向（1 排除正向，2 排除负向）时返回 true
     */
    private boolean exceedsThreshold(int axis, double threshold, int direction) {
        // A threshold of zero or less turns the axis off. Magnitude is compared, so -35 passes a
        // threshold of 30.
        if (!(threshold > 0 && Math.abs(angles[axis]) >= threshold)) {
            return false;
        }
        // Direction 1 rejects positive angles and 2 rejects negative ones; any other value accepts
        // both. With threshold 30 and direction 1, an angle of 35 fails and -35 passes.
        return !(angles[axis] > 0 && direction == 1)
                && !(angles[axis] < 0 && direction == 2);
    }

    /**
     * 格式化峰值数据
     */
    private String formatPeaks() {
        StringBuilder sb = new StringBuilder();
        // Each peak is prefixed by a decoded label, and a decoded suffix closes the text.
        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 169)).append(peakAngles[0]);
        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 241)).append(peakAngles[1]);
        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 220)).append(peakAngles[2]);
        sb.append(NativeStringDecoder.decode(new byte[]{-83}, 42));
        return sb.toString();
    }

    /**
     * 设置旋转信息配置
     */
    public final void setRotateInfo(AdMatrixInfo.RotateInfo info) {
        this.rotateInfo = info;
    }

    /**
     * 更新旋转信息（别名方法）
     */
    public final void updateRotateInfo(AdMatrixInfo.RotateInfo info) {
        this.rotateInfo = info;
    }

    /**
     * 设置监听器
     */
    public final void setListener(@Nullable RotateMonitorListener listener) {
        this.listener = listener;
    }

    /**
     * 陀螺仪传感器监听器
     */
    public final class GyroListener implements SensorEventListener {

        @Override
        public final void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // The first event after a reset has no earlier timestamp, so it only records the time.
            if (lastTimestamp != 0) {
                // Timestamps are nanoseconds. Events 20,000,000 ns apart give dT 0.02, so a
                // reading of 1.0 adds toDegrees(0.02), about 1.15 degrees.
                double dT = (event.timestamp - lastTimestamp) * nanoToSecond;
                angles[0] += Math.toDegrees(x * dT);
                angles[1] += Math.toDegrees(y * dT);
                angles[2] += Math.toDegrees(z * dT);

                updatePeaks();
                checkRotation();
            }
            lastTimestamp = event.timestamp;
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 不需要处理
        }
    }
}
