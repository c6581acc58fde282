package app.ui.icons.base;

/** A launcher icon the app can show: its drawable. */
public abstract class IconSource {
    public abstract int getIconRes();
}
