package app.message;

/** Insets (px) that a display cutout or rounded corners take from each screen edge. */
public final class NotchInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public NotchInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
