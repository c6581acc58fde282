package app.ads.api;

/** Receives one value: the callback type of the ad and loader layers. */
@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T value);
}
