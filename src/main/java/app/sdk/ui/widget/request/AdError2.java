/*
 * Shows a loading dialog whose view is built entirely in code: a rounded, dark, mostly opaque
 * panel holding a steadily rotating indicator image beside a line of white text. The indicator
 * bitmap comes from an encoded string held in a static field. That string is decoded to bytes and
 * scaled from extra-extra-high density to the screen's density. onCreate builds the view tree,
 * showing the message given to the two-argument constructor, or a decoded default text when that
 * message is null or empty.
 */
package app.sdk.ui.widget.request;

import app.asset.crypto.TextCodec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.io.ByteArrayInputStream;

/**
 * Loading dialog showing a spinning indicator next to a message.
 */
public class AdError2 extends AlertDialog {
	
	/**
	 * Decoded once when the class loads and shared by every instance; decodeDrawable turns it into
	 * the indicator image each time a dialog is created.
	 */
	private static String spinnerImage = StringDecoder.decodeAndDecrypt(new byte[] {}, 4);

	private String message;

	/**
	 * Returns null when decoding or bitmap creation throws, because every Throwable is swallowed,
	 * so the indicator then shows no image. With inDensity 480 and a 320 dpi screen, the bitmap is
	 * scaled by 320/480, or two thirds.
	 */
	private static Drawable decodeDrawable(Context context, String image) {
		BitmapDrawable drawable = null;
		ByteArrayInputStream stream = null;
		try {
			stream = new ByteArrayInputStream(TextCodec.decode(image).getBytes());
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDensity = DisplayMetrics.DENSITY_XXHIGH;
			options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
			drawable = new BitmapDrawable(context.getResources(), bitmap);
		} catch (Throwable x) {
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (Throwable x) {
			}
		}
		return drawable;
	}

	public AdError2(Context context) {
		super(context);
	}
	
	/**
	 * Uses system resources when context is null, and truncates the result: 5 dp at density 2.75
	 * gives 13.75, cast to 13 px.
	 */
	private static int dpToPx(Context context, float dp) {
	    Resources resources = context == null ? Resources.getSystem() : context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    return (int) (dp * metrics.density);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Context context = getContext();
		
		final LinearLayout layout = new LinearLayout(context);
		// Height is fixed at 50 dp, while width wraps the indicator and text.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(context, 50));
		layoutParams.gravity = Gravity.CENTER;
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(layoutParams);
		GradientDrawable background = new GradientDrawable();
		// The alpha byte 0xE5 is 229 of 255, so the panel is about 90 percent opaque.
		background.setColor(0xE51F2337);
		background.setCornerRadius(dpToPx(context, 5));
		layout.setBackgroundDrawable(background);
		
		final ImageView indicatorImage = new ImageView(context);
		LinearLayout.LayoutParams indicatorImageLayoutParams = new LinearLayout.LayoutParams(dpToPx(context, 20), dpToPx(context, 20));
		indicatorImageLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// Top and bottom margins of 10 dp around the 20 dp icon add up to 40 dp inside the 50 dp
		// panel.
		indicatorImageLayoutParams.setMargins(dpToPx(context, 17), dpToPx(context, 10), dpToPx(context, 8), dpToPx(context, 10));
		indicatorImage.setLayoutParams(indicatorImageLayoutParams);
		indicatorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		indicatorImage.setImageDrawable(decodeDrawable(context, spinnerImage));
		
		// Pivots on the image's own center, so it spins in place; it turns once every 900 ms at
		// constant speed and repeats without end.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(900);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		indicatorImage.startAnimation(rotateAnimation);

		final TextView textMessage = new TextView(context);
		textMessage.setText(TextUtils.isEmpty(message) ? NativeStringDecoder.decodeString(new byte[]{}, 148) : message);
		textMessage.setTextSize(16);
		textMessage.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams textMessageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textMessageLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// The 17 dp right margin matches the indicator's left margin, so the panel is padded
		// evenly on both sides.
		textMessageLayoutParams.setMargins(0, 0, dpToPx(context, 17), 0);
		textMessage.setLayoutParams(textMessageLayoutParams);
		
		layout.addView(indicatorImage);
		layout.addView(textMessage);
		
		setContentView(layout);
		// A transparent window background means only the rounded panel is drawn, not the default
		// dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * The message is read only in onCreate, so it must be passed here, before the dialog is first
	 * shown.
	 */
	public AdError2(Context context, String message) {
		super(context);
		this.message = message;
	}
	
}
