/*
 * Detects shakes from the accelerometer and answers each one with a log line, an analytics event
 * and a vibration. One shared instance is created lazily from the application context. setActive
 * counts activations, registering the listener on the first one and unregistering it when the
 * count drops back to zero. Samples are accepted at most every 100 ms, and shakes are handled at
 * most every 1.5 s. The counter, threshold, listening flag and last vibration time are static, so
 * all callers share them, and nothing synchronizes access to them.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

public class ShakeDetector {

    public static final String TAG = StringDecoder.decode("");
    public static ShakeDetector instance;
    /**
     * Number of setActive(true) calls that have not yet been matched by setActive(false).
     */
    public static int refCount = 0;

    /**
     * Compared against the scaled speed computed in onSensorChanged; the default is 1500.
     */
    public static int shakeThreshold = 1500;
    public static long lastVibrateTime = 0;

    public SensorManager sensorManager;
    public SensorEventListener listener;

    public final Vibrator vibrator;
    public float lastX, lastY, lastZ;
    public long lastTimestamp = 0;
    public static boolean listening = false;

    public ShakeDetector(Context context) {
        initSensors(context);
        // The vibrator may be null, which is why vibrate checks it before use.
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    public static void setActive(boolean active) {
        if (instance == null) {
            ensureInstance();
        }

        // Sensor listening runs while at least one caller has activated it
        if (active) {
            if (refCount == 0) {
                instance.startListening();
            }
            refCount++;
            Logger.log(TAG, StringDecoder.decode("") + refCount);
        } else {
            // A deactivation while the count is already zero is ignored, so the count never goes
            // negative.
            if (refCount > 0) {
                refCount--;
                if (refCount == 0) {
                    instance.stopListening();
                }
                Logger.log(TAG, StringDecoder.decode("") + refCount);
            }
        }
    }

    public static void setShakeThreshold(int threshold) {
        // Zero or negative values are ignored and the previous threshold stays in place.
        if (threshold > 0) {
            shakeThreshold = threshold;
        }
    }

    public static void ensureInstance() {
        if (instance == null) {
             instance = new ShakeDetector(Utils.getApp());
        }
    }

    public final void initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));

        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                // On the first sample lastTimestamp is 0, so diffTime is roughly the epoch time
                // and the computed speed is close to zero; this keeps the initial jump from 0 to
                // the first reading from counting as a shake.
                long diffTime = (currentTime - lastTimestamp);

                // Samples closer than 100 ms are ignored
                if (diffTime < 100) {
                    return;
                }
                // Only accepted samples move the timestamp, so the 100 ms gap is measured from the
                // last sample that was processed.
                lastTimestamp = currentTime;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                lastX = x;
                lastY = y;
                lastZ = z;

                // The result is the change in acceleration per millisecond, scaled by 10000: a
                // change of 15 over 100 ms gives 15/100*10000 = 1500, which just reaches the
                // default threshold.
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;

                if (speed >= shakeThreshold) {
                    long currentVibrateTime = System.currentTimeMillis();
                    // At most one shake is handled every 1.5 seconds
                    if (currentVibrateTime - lastVibrateTime < 1500) {
                        return;
                    }

                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

                    AppEnv.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                    vibrate();
                    lastVibrateTime = currentVibrateTime;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
    }

    public final void vibrate() {
        if (vibrator == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrates for 75, 150 and 75 ms at amplitudes 64, 255 and 64, with -1 meaning no
            // repeat; older API levels get a single 300 ms pulse of the same total length.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75, 150, 75}, new int[]{64, 255, 64}, -1));
        } else {
            vibrator.vibrate(300);
        }
    }

    public final void startListening() {
        if (listening) return;
        if (listener != null && sensorManager != null) {
            // The flag is set only when both the manager and the listener exist, so a start that
            // could not register can be tried again later.
            listening = true;
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public final void stopListening() {
        if (!listening) return;
        if (listener != null && sensorManager != null) {
            // Cleared only when the listener is actually unregistered, which keeps the flag and
            // the registration in step.
            listening = false;
            sensorManager.unregisterListener(listener);
        }
    }
}
