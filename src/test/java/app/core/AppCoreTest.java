package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.databinding2.HealthServiceImpl;
import app.databinding4.ServicesKt;
import app.fragment.cache.FragmentCache;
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
        assertEquals(6, all.size());
        assertTrue(ids.contains(new HealthServiceImpl().getId()));
        // the annotation carries no alias, so a named lookup finds nothing
        assertTrue(ServicesKt.loadServices(Labeled.class, "x").isEmpty());
    }

    @Test
    public void fragmentCacheKeysTheLabeledServicesById() {
        Object id = new HealthServiceImpl().getId();
        assertEquals(new HealthServiceImpl().getLabel(), FragmentCache.entriesById.get(id).getLabel());
        // a label is a hidden route key that no @Router page declares, so no page is made for it
        assertNull(FragmentCache.INSTANCE.getFragment(id));
    }
}
