package app.ads.api;

/** Receives two values at once (an event and its message, a container and its views). */
@FunctionalInterface
public interface PairConsumer<A, B> {
    void accept(A first, B second);
}
