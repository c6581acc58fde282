/*
 * Seeds today's step record in KeyValueStoreDelegate and starts StepCounterService, then feeds it
 * step-counter totals. It checks the toast shown when there is no sensor. It also checks how a
 * reboot and a new day change the count.
 */
package app.databinding6;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Sensor;
import app.bmi.data.StepStatus;
import app.core2.AppHolder;
import app.prefs2.KeyValueStoreDelegate;
import com.gallaren.treasure.R;
import com.google.gson.Gson;
import com.jni.strings.NativeStringDecoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StepCounterServiceTest {
    /**
     * One day in milliseconds, used to date a record to yesterday.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private StepCounterService service;

    @Before
    public void setUp() {
        AppHolder.INSTANCE.application = app;
        KeyValueStoreDelegate.initialize(app);
    }

    /** Today's record as the service saves it: steps counted since the sensor total `offset`. */
    private void startWithRecord(long lastUpdate, int current, int offset) {
        StepStatus record = new StepStatus();
        record.setLastUpdate(lastUpdate);
        record.setCurrentStep(current);
        record.setOffsetStep(offset);
        // Stores the record as Gson JSON under the key the service reads; it must be written
        // before the service is created.
        KeyValueStoreDelegate.getInstance().putString(NativeStringDecoder.decode(new byte[]{}, 149), new Gson().toJson(record));
        service = new StepCounterService();
        service.registerStepReceiver();
    }

    /**
     * Builds a step-counter event carrying a single cumulative total.
     */
    private void sensorTotal(int total) {
        service.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{total}).build());
    }

    @Test
    public void noSensorToastThenRebootKeepsTodaysSteps() {
        startWithRecord(System.currentTimeMillis(), 900, 4000);
        // No step sensor is present here, so registering shows this toast.
        assertEquals(app.getString(R.string.wmr), ShadowToast.getTextOfLatestToast());
        sensorTotal(20); // below today's offset: the device rebooted
        // The total 20 is below the offset 4000, so the service keeps today's 900 steps.
        assertEquals(900, (int) service.getCounter().getValue());
    }

    @Test
    public void newDayCountsFromTheFirstSensorTotal() {
        // The record is dated yesterday, so the first total 4100 becomes the new offset and 4150 −
        // 4100 = 50.
        startWithRecord(System.currentTimeMillis() - DAY, 900, 4000);
        sensorTotal(4100);
        sensorTotal(4150);
        assertEquals(50, (int) service.getCounter().getValue());
    }
}
