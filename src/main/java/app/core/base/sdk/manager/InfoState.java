package app.core.base.sdk.manager;

// State of the SDK start.
public enum InfoState {
    LOADING,
    READY
}
