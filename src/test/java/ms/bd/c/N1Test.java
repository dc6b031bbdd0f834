/*
 * Checks n1 with accelerometer events built through Robolectric. n1.a returns one instance per
 * context, so the tests share it and its stored samples. The tests cover how many readings the
 * private field e keeps, what b() joins, and how c() waits for a reading, rounds it, keeps the
 * values it was given and answers an interrupt.
 */
package ms.bd.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class N1Test {
    /**
     * Accelerometer event whose values are x, y and z.
     */
    private static SensorEvent event(float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build();
    }

    /**
     * Asserts that n1.a gives the same object twice before returning it.
     */
    private static n1 sensor() {
        Context context = RuntimeEnvironment.getApplication();
        n1 sensor = n1.a(context);
        assertSame(sensor, n1.a(context));
        return sensor;
    }

    @Test
    public void samplesAreTrimmedPastAHundredAndTheLastFiftyJoined() throws Exception {
        n1 sensor = sensor();
        // Readings 0 to 149, each followed by a(); the test expects e, read by reflection, to hold
        // 99 entries afterwards.
        for (int i = 0; i < 150; i++) {
            sensor.onSensorChanged(event(i, 0, 0));
            sensor.a();
        }
        Field kept = n1.class.getDeclaredField("e");
        kept.setAccessible(true);
        assertEquals(99, ((List<?>) kept.get(sensor)).size());
        // The joined text must start at reading 100 and reach 149 without reading 99, that is, the
        // last fifty.
        String joined = sensor.b();
        assertTrue(joined.startsWith("100.00") && joined.contains("149.00"));
        assertFalse(joined.contains("99.00"));
    }

    @Test
    public void sampleWaitsForAReadingAndRoundsItToTwoPlaces() throws Exception {
        n1 sensor = sensor();
        // A second thread delivers the reading after 300 ms while c() blocks the test thread; the
        // whole wait must stay under five seconds.
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            sensor.onSensorChanged(event(2.344f, 0.125f, -0.125f));
        }).start();
        long start = System.nanoTime();
        JSONArray sample = sensor.c();
        assertTrue(System.nanoTime() - start < 5_000_000_000L);
        // Rounding to two places sends halves away from zero: 2.344 becomes 2.34, 0.125 becomes
        // 0.13 and -0.125 becomes -0.13.
        assertEquals("2.34", sample.get(0).toString());
        assertEquals("0.13", sample.get(1).toString());
        assertEquals("-0.13", sample.get(2).toString());
    }

    @Test
    public void sampleKeepsTheReadingItWasGivenAndAnInterruptedWaitGivesNone() throws Exception {
        n1 sensor = sensor();
        SensorEvent reused = event(1, 2, 3);
        sensor.onSensorChanged(reused);
        // The event's array is changed after delivery, yet c() must still report 1.00.
        reused.values[0] = 9;
        assertEquals("1.00", sensor.c().get(0).toString());

        // With the interrupt flag set beforehand, c() gives null and leaves the flag set.
        // Thread.interrupted() checks it and also clears it, so later tests on this thread are not
        // interrupted.
        Thread.currentThread().interrupt();
        assertNull(sensor.c());
        assertTrue(Thread.interrupted());
    }
}
