package kit.app.main;

/** The widget's spec: whether it is enabled and the dialog it belongs to. */
public final class DialogSpec {
    public boolean enabled;
    public int dialogId;
}
