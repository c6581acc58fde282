/*
 * Singleton that chooses the top-level fragment from the default tab list of TabManager's shared
 * instance. createFragment throws when that list is empty. With more than one tab it returns a
 * TabFragment host; with exactly one tab it lets that tab build its own fragment.
 */
package app.databinding.mapper8;

import app.crypt.strings.core.impl.StringDecoder;
import app.databinding10.TabManager;

import androidx.fragment.app.Fragment;

public final class TabFragmentProvider {
    public static final TabFragmentProvider INSTANCE;

    static {
        INSTANCE = new TabFragmentProvider();
    }

    private TabFragmentProvider() {
    }

    // Several tabs get a TabFragment host; a single tab supplies its own fragment.
    public final Fragment createFragment() {
        TabManager.Companion companion = TabManager.Companion;
        // The empty check has to come first, otherwise get(0) below would throw
        // IndexOutOfBoundsException on an empty list.
        if(companion.getInstance().createDefaultTabs().isEmpty()) {
            throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
        }

        return companion.getInstance().createDefaultTabs().size() > 1 ? new TabFragment() : companion.getInstance().createDefaultTabs().get(0).createFragment();
    }
}
