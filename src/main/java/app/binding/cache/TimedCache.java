/*
 * Holds one value stamped with the time of its last put. Once older than maxAgeMillis, get clears
 * it and returns null, while take returns the stale value once and then clears it; a max age of
 * zero or less never expires.
 */
package app.binding.cache;

import androidx.annotation.Nullable;

public class TimedCache<T> {

  private long timestamp;
  private T value;
  private long maxAgeMillis;

  public TimedCache(long maxAgeMillis) {
    this.maxAgeMillis = maxAgeMillis > 0 ? maxAgeMillis : 0L;
  }

  public final void put(@Nullable T value) {
    this.value = value;
    timestamp = System.currentTimeMillis();
  }

  public final T get() {
    if (isExpired()) {
      value = null;
    }
    return value;
  }

  public final T take() {
    if (isExpired()) {
      T result = value;
      value = null;
      return result;
    }
    return value;
  }

  public boolean isExpired() {
    // Math.abs also counts a clock moved back by more than maxAgeMillis as expired, and before any
    // put the timestamp is 0, so any positive age reads as expired.
    return maxAgeMillis != 0L && Math.abs(System.currentTimeMillis() - timestamp) > maxAgeMillis;
  }
}
