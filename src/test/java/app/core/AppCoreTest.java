package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.databinding2.HealthServiceImpl;
import app.databinding4.ServicesKt;
import app.fragment.lifecycle.FragmentRequest;
import app.module.model.Labeled;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    @Before
    public void start() {
        AppCore.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void servicesDeclaredWithServiceAnnotationAreFound() {
        List<Labeled> all = ServicesKt.loadServices(Labeled.class, "");
        List<Object> ids = new ArrayList<>();
        for (Labeled labeled : all) {
            ids.add(labeled.getId());
        }
        assertEquals(5, all.size());
        assertTrue(ids.contains(new HealthServiceImpl().getId()));
        // the annotation carries no alias, so a named lookup finds nothing
        assertTrue(ServicesKt.loadServices(Labeled.class, "x").isEmpty());
    }

    @Test
    public void unknownPathGivesNoPage() {
        List<FragmentRequest> results = new ArrayList<>();
        AppCore.request("/no/such").load(RuntimeEnvironment.getApplication(), r -> { results.add(r); return kotlin.Unit.INSTANCE; });
        assertEquals(404, results.get(0).getPriority());
        assertNull(results.get(0).getFragment());
    }
}
