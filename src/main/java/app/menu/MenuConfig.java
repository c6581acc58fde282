/*
 * View model holding a fixed list of four LabelValue menu entries, built once in the constructor.
 * Each label is read from a string resource through ResourceHelper.INSTANCE and paired with the
 * value returned by StringDecoder.decodeAndDecrypt. getItems returns that same list instance.
 */
package app.menu;

import app.crypt.strings.StringDecoder;
import app.model.LabelValue;
import app.ui.density.ResourceHelper;
import app.viewmodel2.BaseViewModel;

import com.gallaren.treasure.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MenuConfig extends BaseViewModel {
    public final ArrayList<LabelValue> items;

    public MenuConfig() {
        // arrayListOf keeps insertion order and returns a mutable ArrayList that getItems hands
        // out directly, so a caller's change is seen by every other holder.
        ResourceHelper rh=ResourceHelper.INSTANCE; items = CollectionsKt.arrayListOf(
                new LabelValue(rh.getString(R.string.mzd), StringDecoder.decodeAndDecrypt(new byte[]{},112)),
                new LabelValue(rh.getString(R.string.fxa), StringDecoder.decodeAndDecrypt(new byte[]{},70)),
                new LabelValue(rh.getString(R.string.uts), StringDecoder.decodeAndDecrypt(new byte[]{},80)),
                new LabelValue(rh.getString(R.string.s4v), StringDecoder.decodeAndDecrypt(new byte[]{},88))
        );
    }

    public final ArrayList<LabelValue> getItems() {
        return items;
    }
}
