package app.ui.widget.icon;

/** A launcher icon the app can show: its drawable. */
public abstract class IconProvider {
    public abstract int getIconResId();
}
