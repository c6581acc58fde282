/*
 * Rounds only the top-left corner of a red 40×40 bitmap and checks that the other corners and the
 * centre keep their pixels.
 */
package app.image.transform;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {
    @Test
    public void onlyTheRoundedCornerIsCut() {
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        RoundedCornersTransformation topLeftOnly =
                new RoundedCornersTransformation(RuntimeEnvironment.getApplication(), 10f, 0f, 0f, 0f);

        Bitmap result = topLeftOnly.transform(new BitmapPoolAdapter(), source, 40, 40);

        // The corner pixel at (0, 0) falls outside the 10-pixel arc and ends up fully transparent.
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(Color.RED, result.getPixel(39, 0));
        assertEquals(Color.RED, result.getPixel(0, 39));
        assertEquals(Color.RED, result.getPixel(20, 20));
    }
}
