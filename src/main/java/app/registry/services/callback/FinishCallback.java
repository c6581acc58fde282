package app.registry.services.callback;

/** Told that a piece of work (the install attribution) has finished. */
public interface FinishCallback {
    void onFinish();
}
