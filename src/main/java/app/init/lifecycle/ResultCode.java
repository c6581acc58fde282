package app.init.lifecycle;

// Outcome of the SDK start.
public enum ResultCode {
    SUCCESS,
    FAILURE
}
