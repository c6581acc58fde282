/*
 * Supplies a per-attempt delay in milliseconds. The static getSource always returns the holder's
 * single no-op instance, whose delay is 0 for every attempt count.
 */
package app.launch.bridge;

import kotlin.jvm.JvmStatic;

public interface TimeSource {

    TimeSourceHolder INSTANCE = TimeSourceHolder.INSTANCE;

    static TimeSource getSource() {
        return INSTANCE.getSource();
    }

    long getDelayMillis(int i);

    final class TimeSourceHolder {
        public static final TimeSourceHolder INSTANCE = new TimeSourceHolder();
        private static final TimeSource source = new NoOpTimeSource();

        private TimeSourceHolder() {
        }

        /**
         * Does nothing, because the static initializer already sets the source; calling it or not
         * changes no state.
         */
        @JvmStatic
        public static void init() {
        }

        public final TimeSource getSource() {
            return source;
        }

        public static final class NoOpTimeSource implements TimeSource {
            @Override
            public long getDelayMillis(int attempts) {
                return 0L;
            }
        }
    }
}
