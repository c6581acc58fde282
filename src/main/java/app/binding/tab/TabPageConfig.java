package app.binding.tab;

import androidx.fragment.app.Fragment;

import app.crypt.strings.codec.impl.StringDecoder;
import app.ui.tabs.FragmentTab;

import com.gallaren.treasure.R;

public final class TabPageConfig extends FragmentTab {

    @Override
    public String getTitle() {
        return StringDecoder.decode(new byte[]{}, 55);
    }

    @Override
    public int getTabId() {
        return R.drawable.lhc;
    }

    @Override
    public int getTabType() {
        return R.drawable.vnh;
    }

    @Override
    public int getBadgeCount() {
        return 1;
    }

    @Override
    public int getLimit() {
        return 90200;
    }

    @Override
    public Fragment createFragment() {
        return new HomeFragment();
    }
}
