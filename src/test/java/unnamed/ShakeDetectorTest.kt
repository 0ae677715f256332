/*
 * Tests ShakeDetector's shared static instance. setUp clears its state, creates the instance again
 * and adds an accelerometer to Robolectric's sensor manager. The first test checks that setActive
 * counts activations up and back down while the instance holds no sensor manager, so its listener
 * is never registered. The second test feeds the listener two readings 150 ms apart, the second
 * one 100 along x, and expects exactly one report to reach the backend.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ShakeDetectorTest {
    private val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)

    @Before
    fun setUp() {
        // The detector's fields are static, so they are reset first to keep one test's activations
        // out of the next.
        ShakeDetector.instance = null
        ShakeDetector.refCount = 0
        ShakeDetector.listening = false
        ShakeDetector.ensureInstance()
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
    }

    @Test
    fun countsActivationsButGetsNoSensorServiceUnderItsHiddenName() {
        ShakeDetector.setActive(true)
        ShakeDetector.setActive(true)
        assertEquals(2, ShakeDetector.refCount)
        // sensorManager stays null even though an accelerometer exists, which is why no listener
        // is registered.
        assertNull(ShakeDetector.instance.sensorManager)
        assertFalse(shadowOf(sensors).hasListener(ShakeDetector.instance.listener))
        ShakeDetector.setActive(false)
        ShakeDetector.setActive(false)
        assertEquals(0, ShakeDetector.refCount)
    }

    @Test
    fun aShakePastTheThresholdReportsAnEvent() {
        val backend = BackendServer.start(0)
        var reports = 0
        // reports is changed under the test instance's lock, which the wait and the final read
        // share.
        backend.on("/report") { synchronized(this) { reports++ }; true }
        Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        ShakeDetector.instance.listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 0f)).build())
        // The pause puts time between the two readings, and the jump from rest to 100 along x is
        // expected to pass the threshold.
        Thread.sleep(150)
        ShakeDetector.instance.listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(100f, 0f, 0f)).build())
        awaitMain { synchronized(this) { reports > 0 } }
        backend.stop()
        // Exactly one report, so the single shake is not reported twice.
        assertEquals(1, reports)
    }
}
