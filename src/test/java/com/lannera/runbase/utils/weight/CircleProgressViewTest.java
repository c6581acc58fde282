package com.lannera.runbase.utils.weight;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressViewTest {
    @Test
    public void shortDashesLeaveMostOfTheFullRingAsGap() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dashed, "true")
                .addAttribute(R.attr.dashCount, "4")
                .addAttribute(R.attr.dashWidth, "2px")
                .addAttribute(R.attr.maxProgress, "1")
                .addAttribute(R.attr.progress, "1")
                .addAttribute(R.attr.progressColor, "#ffff0000")
                .build();
        CircleProgressView view = new CircleProgressView(RuntimeEnvironment.getApplication(), attrs);
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int red = 0; // of 360 points on the ring (radius 46: half the size less half the stroke)
        for (int degree = 0; degree < 360; degree++) {
            double angle = Math.toRadians(degree);
            int pixel = bitmap.getPixel((int) (50 + 46 * Math.cos(angle)), (int) (50 + 46 * Math.sin(angle)));
            if (Color.red(pixel) > 200 && Color.green(pixel) < 50) red++;
        }
        assertTrue("red points: " + red, red < 60);
    }
}
