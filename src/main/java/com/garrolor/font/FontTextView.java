/*
 * Adds nothing to AppCompatTextView: each of the three constructors passes its arguments straight
 * to the matching parent constructor, so the view behaves as that widget does.
 */
package com.garrolor.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// The text view of the app's number labels.
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
