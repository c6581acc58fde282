package app.util.livedata;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import kotlin.reflect.KProperty;

import org.junit.Test;

public class FallbackPropertyTest {
    @Test
    public void thePrimaryValueWinsWhenBothHaveOne() {
        KProperty<?> property = (KProperty<?>) Proxy.newProxyInstance(KProperty.class.getClassLoader(),
                new Class<?>[] {KProperty.class}, (proxy, method, args) -> null);
        FallbackProperty<String> value = new FallbackProperty<>(() -> "primary", () -> "fallback");
        assertEquals("primary", value.getValue(null, property));
    }
}
