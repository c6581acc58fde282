/*
 * Locates, inside an activity's content view, the first text view whose content description equals
 * a decoded marker string, and returns that view's top edge in screen pixels. getTopOffset checks
 * the activity, findMarkedTextView walks the view tree depth first in child order,
 * isMarkedTextView tests each leaf text view, and getScreenY reads the vertical coordinate. A
 * result of -1 stands for every failure case.
 */
package com.kwad.components.ad.reward.helper;

import app.crypt.strings.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the text view marked by its content description inside the activity content
 * and reports its vertical position on screen.
 */
public final class StatusBarUtils {

    /**
     * Returns -1 when the activity is null or finishing, when the content view is not a ViewGroup,
     * or when no marked text view is found.
     */
    public static int getTopOffset(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView instanceof ViewGroup) {
                final TextView textView = findMarkedTextView((ViewGroup) contentView);
                if (textView != null) {
                    return getScreenY(textView);
                }
            }
        }
        return -1;
    }

    @SuppressLint("InternalInsetResource")
    private static int getScreenY(final TextView textView) {
        if (textView == null) {
            return -1;
        }

        int[] location = new int[2];
        // getLocationOnScreen writes x into index 0 and y into index 1, so location[1] is the top
        // edge; for example, a view 240 pixels below the screen top yields 240.
        textView.getLocationOnScreen(location);
        return location[1];
    }

    private static TextView findMarkedTextView(ViewGroup group) {
        if (group == null) {
            return null;
        }

        TextView result;
        int count = group.getChildCount();
        // A child group is searched completely before later siblings, so the first match in
        // depth-first order wins. Groups themselves are never tested as candidates.
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                result = findMarkedTextView((ViewGroup) view);
                if (result != null) {
                    return result;
                }
            } else if (view instanceof TextView) {
                if (isMarkedTextView((TextView) view)) {
                    return (TextView) view;
                }
            }
        }
        return null;
    }

    private static boolean isMarkedTextView(TextView tv) {
        if (tv != null) {
            CharSequence cd = tv.getContentDescription();
            // equals is called on the decoded value rather than on cd, so a view with a null
            // content description is passed as an argument instead of being dereferenced.
            if (StringDecoder.decodeAndDecrypt(new byte[]{}, 167).equals(cd)) {
                return true;
            }
        }
        return false;
    }
}
