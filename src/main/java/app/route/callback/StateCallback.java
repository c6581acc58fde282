package app.route.callback;

/** The launch token that {@link app.launch.bridge.LaunchManager} keeps; the first commit calls nothing on it. */
public interface StateCallback {
}
