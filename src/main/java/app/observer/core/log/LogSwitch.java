package app.observer.core.log;

/** Whether {@link Logger} writes to the log cat; off unless turned on. */
public final class LogSwitch {
    public static boolean enabled;
}
