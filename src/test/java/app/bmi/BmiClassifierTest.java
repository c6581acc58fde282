package app.bmi;

import static org.junit.Assert.assertEquals;

import app.network.util.AnalyticsClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BmiClassifierTest {

    @Test
    public void eachRangeHasItsCategory() {
        AnalyticsClient.INSTANCE.init(RuntimeEnvironment.getApplication());
        assertEquals("ns2", BmiClassifier.classify(18.4).getLabel());
        assertEquals("ij3", BmiClassifier.classify(18.5).getLabel());
        assertEquals("x_n", BmiClassifier.classify(27.9).getLabel());
        assertEquals("laa", BmiClassifier.classify(28.0).getLabel());
    }

    @Test
    public void aBmiBetweenTwoBoundsKeepsTheLowerRangesCategory() {
        AnalyticsClient.INSTANCE.init(RuntimeEnvironment.getApplication());
        assertEquals("ns2", BmiClassifier.classify(18.45).getLabel());
        assertEquals("ij3", BmiClassifier.classify(23.95).getLabel());
    }
}
