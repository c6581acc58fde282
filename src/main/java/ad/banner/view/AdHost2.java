/*
 * Extends AdHost with getParent returning a ViewGroup, and redeclares addView and getActivity
 * unchanged.
 */
package ad.banner.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdHost2 extends AdHost{
    @Override
    public void addView(View view, String tag);

    public ViewGroup getParent();

    @Override
    public Activity getActivity();

}
