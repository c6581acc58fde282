package app.data.repository;

import static org.junit.Assert.assertEquals;

import app.core2.AppHolder;
import com.gallaren.treasure.R;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BmiCalculatorTest {

    @Test
    public void aBirthdayStillToComeThisYearIsNotCountedYet() {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        born.add(Calendar.DAY_OF_MONTH, 1);  // turns 30 tomorrow
        assertEquals(29, BmiCalculator.INSTANCE.calculateAge(born.getTimeInMillis()));
    }

    @Test
    public void aBmiBetweenTwoBoundsKeepsTheLowerRangesCategory() {
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fxa),
                BmiCalculator.INSTANCE.bmiCategory(23.95).label());
    }
}
