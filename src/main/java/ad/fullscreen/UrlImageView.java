/*
 * Defers Glide image loading until layout. setImageUrl and setImageType only store values, and the
 * next onLayout loads the URL. It loads as a GIF when imageType equals defaultImageType, otherwise
 * as a regular image. Setting a URL does not itself trigger a layout pass.
 */
package ad.fullscreen;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class UrlImageView extends AppCompatImageView {
    public String imageUrl;
    public int imageType;

    public UrlImageView(Context context) {
        super(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A pending URL is loaded once, after the view has been laid out.
        if (imageUrl != null) {
            if (imageType == defaultImageType) {
                Glide.with(this)
                        .asGif()
                        .load(imageUrl)
                        .into(this);
            } else {
                Glide.with(this)
                        .load(imageUrl)
                        .into(this);
            }
            // Clearing the URL stops a reload on every later layout pass. A new setImageUrl call
            // arms the load again.
            imageUrl = null;
        }
    }

    /**
     * imageType starts at 0, so without setImageType the non-GIF path is taken.
     */
    public int defaultImageType = 1;

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Only delegates to the superclass.
        super.onWindowVisibilityChanged(visibility);
    }
}
