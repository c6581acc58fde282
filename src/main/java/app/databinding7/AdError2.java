/*
 * Holds layout snd's arrow icon, title, card, nested RecyclerView and subtitle as public final
 * fields for a subclass to fill. The constructor passes the component, root and observed-field
 * count to ViewDataBinding and stores each view unchanged.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.snd, a day of the water log's history. */
public abstract class AdError2 extends ViewDataBinding {
    @NonNull public final ImageView arrowIcon;
    @NonNull public final TextView titleText;
    @NonNull public final CardView cardView;
    @NonNull public final RecyclerView childList;
    @NonNull public final TextView subtitleText;

    /**
     * Protected, so only a subclass that has already found the views can build one.
     */
    protected AdError2(Object bindingComponent, View root, int localFieldCount, ImageView arrowIcon, TextView titleText,
            CardView cardView, RecyclerView childList, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.cardView = cardView;
        this.childList = childList;
        this.subtitleText = subtitleText;
    }
}
