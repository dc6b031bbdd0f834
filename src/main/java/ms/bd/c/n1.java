/*
 * Samples the device accelerometer on demand and keeps a bounded history of readings. n1 is a
 * lazily created singleton. c() registers the listener through a reference count (d and e), waits
 * for onSensorChanged to set the ready flag, and packs the latest three values into a JSONArray.
 * a() appends one sample to list e, and b() joins the newest samples, up to 50, into one string.
 * Sampling runs only when c0.a() returns non-null.
 */
package ms.bd.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Keep;

import com.bytedance.JProtect;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class n1 implements SensorEventListener {
    static {
        new DecimalFormat((String) h.a(0x1000001, 0, 0L, "", new byte[]{}));
    }
    /**
     * Stays null when there is no application context, and then d and e do nothing.
     */
    private SensorManager a = null;
    /**
     * Ready flag: onSensorChanged sets it to 1 and c() resets it to 0, so each call waits for a
     * fresh reading.
     */
    private int c = 0;

    /**
     * Starts as three zeros, so c() returns zeros if no reading arrives before the wait ends.
     */
    private float[] d = new float[3];

    /**
     * Count of outstanding d calls: the listener is registered when it goes from 0 to 1 and
     * unregistered when it drops back to 0.
     */
    private int b;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Copies the array so that d is not shared with the event object.
        d = event.values.clone();
        c = 1;
    }

    private synchronized void d() {
        try {
            if (a != null) {
                if (b == 0) {
                    Sensor sensor = a.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    // If registration fails, b stays 0, so a later e does not unregister and the
                    // next d tries again.
                    if (!a.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                        return;
                    }
                }
                // Also counts when the listener is already registered. For example, two d calls
                // raise b from 0 to 2, and only the second e call unregisters.
                b++;
            }
        } catch (Exception e) {
        }
    }

    private synchronized void e() {
        try {
            if (a != null && b > 0) {
                b--;
                if (b == 0) {
                    a.unregisterListener(this);
                }
            }
        } catch (Exception e) {
            h.a(0x1000001, 0, 0L, "", new byte[]{});
        }
    }

    @JProtect
    private n1(Context context) {
        context = context.getApplicationContext();
        if (context != null) {
            a = (SensorManager) context.getSystemService((String) h.a(0x1000001, 0, 0L, "", new byte[]{}));
        }
    }
    private List<JSONArray> e = new ArrayList<>();

    private static volatile n1 f = null ;

    public static n1 a(Context context){

        // Double-checked locking on the volatile f; a context passed after the first call is
        // ignored.
        if (f == null) {
            synchronized(n1.class){
                if (f == null) {
                    f = new n1(context);
                }
            }
        }
        return f;

    }

    public synchronized void a() {
        JSONArray sample = c();
        if (sample == null) {
            return;
        }
        e.add(sample);

        try
        {
            int size = e.size();
            // For example, at 101 entries the list keeps indices 51 to 100, which leaves 50.
            if (size > 100) {
                // Copied into a new list so the kept entries are not a view of e, which clear()
                // empties next.
                List<JSONArray> sub = new ArrayList<>(e.subList(size - 50, size));
                e.clear();
                e = sub;
            }
        }
        catch(Throwable e)
        {
        }
    }

    public synchronized String b() {
        StringBuilder builder = new StringBuilder();
        int size = e.size();
        // An empty history returns null rather than an empty string.
        if (size <= 0) {
            return null;
        }
        List<JSONArray> subList = e;
        // For example, 120 entries give from = 70, while 30 entries give -20, which is clamped to
        // 0.
        int from = size - 50;
        if (from <= 0) {
            from = 0;
        }

        try {
            subList = subList.subList(from, size);
            if (subList.size() > 0) {
                for (JSONArray jsonArray : subList) {
                    if (jsonArray == null) {
                        continue;
                    }
                    // Each sample adds three values, each followed by a separator, and the
                    // character after the last value is removed below.
                    builder.append(jsonArray.get(0).toString());
                    builder.append((String) h.a(0x1000001, 0, 0L, "", new byte[]{}));
                    builder.append(jsonArray.get(1).toString());
                    builder.append((String) h.a(0x1000001, 0, 0L, "", new byte[]{}));
                    builder.append(jsonArray.get(2).toString());
                    builder.append((String) h.a(0x1000001, 0, 0L, "", new byte[]{}));
                }
            }
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }

        }
        catch(Throwable e)
        {

        }
        // If an exception stops the loop part way, the string built so far is still returned.
        return builder.toString();
    }

    /**
     * Waits up to ten seconds for an accelerometer reading and returns its three values rounded to two decimals.
     */
    @Keep
    @JProtect
    public synchronized JSONArray c() {
        boolean processed;
        try {
            processed = c0.a()!= null;
        } catch (Throwable ignore) {
            processed = false;
        }

        if (!processed) {
            return null;
        }

        // The listener must be registered before the wait, or c would never be set.
        d();

        JSONArray values;
        try {
            int waitCount = 0;
            synchronized (this) {
                // At most 10 waits of 1000 ms. wait releases the monitor so the synchronized
                // onSensorChanged can run. Nothing here calls notify, so c is checked again about
                // once a second.
                while (c == 0 && waitCount < 10) {
                    ++waitCount;
                    wait(1000);
                }
            }
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag. The finally block still runs first, so the listener is
            // released even though null is returned.
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception ignore) {
            h.a(0x1000001, 0, 0L, "", new byte[]{});
        } finally {
            // Runs on timeout as well, so the values returned may be stale or zero.
            values = new JSONArray();
            // Rounded half-up to two decimals; for example, 9.8066 becomes 9.81.
            values.put(new BigDecimal(d[0]).setScale(2, BigDecimal.ROUND_HALF_UP));
            values.put(new BigDecimal(d[1]).setScale(2, BigDecimal.ROUND_HALF_UP));
            values.put(new BigDecimal(d[2]).setScale(2, BigDecimal.ROUND_HALF_UP));

            e();
            c = 0;
        }

        return values;
    }

}
