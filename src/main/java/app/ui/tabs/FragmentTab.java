/*
 * Abstract description of one tab: subclasses supply its id, type, title, limit and a factory for
 * its fragment. The base class holds a fragment given through setFragment and defaults to a
 * selectable tab with a badge count of 0.
 */
package app.ui.tabs;

import androidx.fragment.app.Fragment;

public abstract class FragmentTab {
    /**
     * Null until setFragment is called; getFragment returns whatever was last set.
     */
    private Fragment fragment;

    public FragmentTab() {
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    public abstract int getTabId();

    public abstract int getTabType();

    public abstract Fragment createFragment();

    public boolean isSelectable() {
        return true;
    }

    public int getBadgeCount() {
        return 0;
    }

    public abstract String getTitle();

    public abstract int getLimit();

    /**
     * The int is not stored, so the result is the same as with the no-argument constructor.
     */
    public FragmentTab(int i) {
    }
}
