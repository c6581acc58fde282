/*
 * Holds the range dialog's slider and its seven text views as public final fields, so callers
 * reach them without a lookup. A subclass finds the views and passes them to the constructor. The
 * constructor forwards the component, root and observed-field count to ViewDataBinding and stores
 * each view as given.
 */
package app.databinding.mapper.range;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.jxt (the range dialog), written like the generated ones. */
public abstract class SeekLayoutBinding extends ViewDataBinding {
    @NonNull public final SeekBar seekBar;
    @NonNull public final TextView valueText;
    @NonNull public final TextView minText;
    @NonNull public final TextView middleText;
    @NonNull public final TextView maxText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView unitText;
    @NonNull public final TextView confirmButton;

    public SeekLayoutBinding(Object bindingComponent, View root, int localFieldCount, SeekBar seekBar, TextView valueText,
            TextView minText, TextView middleText, TextView maxText, TextView nameText, TextView unitText, TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.minText = minText;
        this.middleText = middleText;
        this.maxText = maxText;
        this.nameText = nameText;
        this.unitText = unitText;
        this.confirmButton = confirmButton;
    }
}
