package app.reflect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReflectiveInvokerTest {
    public static class Greeter {
        public String greet() {
            return "hi";
        }

        public String greet(String name) {
            return "hi " + name;
        }
    }

    @Test
    public void argumentsReachTheOverloadThatTakesThem() throws Exception {
        assertEquals("hi Ann", new ReflectiveInvoker(new Greeter()).invoke("greet", "Ann").getTarget());
    }
}
