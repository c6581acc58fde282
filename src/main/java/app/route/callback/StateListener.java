package app.route.callback;

/** The launch session that {@link app.launch.bridge.LaunchManager} keeps; the first commit calls nothing on it. */
public interface StateListener {
}
