package app.ads.api;

/** Receives the outcome of a consent or permission step. */
@FunctionalInterface
public interface AdError2<T> {
    void accept(T value);
}
