// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime is not
// served by any Maven registry): a boolean holder. The app only creates one and sets it; no
// callback is ever registered on it, so it keeps the value and nothing more.
package androidx.databinding;

public class ObservableBoolean {

    private volatile boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
