/*
 * Holds the five typed views of the framed card layout, a close button, title and detail texts, a
 * cover image and a content frame, each fixed by the constructor.
 */
package app.ui.cardbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.media.widget.RecyclingImageView;

/** The binding of the framed card layout (written like the generated ones; FrameCardBinding binds it). */
public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RecyclingImageView coverImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView titleText;

    /**
     * detailText and titleText share a type, so swapping those two arguments compiles but puts
     * each text in the other's field.
     */
    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton,
            TextView detailText, RecyclingImageView coverImage, FrameLayout contentFrame, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.detailText = detailText;
        this.coverImage = coverImage;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }
}
