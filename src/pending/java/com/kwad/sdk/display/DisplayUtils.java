/*
 * Static Android display helpers: dp, sp and px conversion from the display density, screen and
 * status bar measures, fullscreen flag checks, and layout-param edits that size a child inside its
 * parent by an aspect ratio. Two static fields hold shared state, the cached status bar height and
 * the last click time, and neither access is synchronized. The aspect-ratio methods read the
 * parent's measured size, so they have effect only after layout and return silently while the
 * parent still measures zero. setTextWithImageSuffix measures text line by line so an image span
 * fits on the last allowed line.
 */
package com.kwad.sdk.display;

import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.view.BitmapImageSpan;
import com.kwad.sdk.utils.ReflectUtils;

/**
 * 显示工具类
 */
public final class DisplayUtils {

  /**
   * Status bar height in pixels; zero means not yet computed. Once set to a positive value it is
   * returned for the life of the process.
   */
  private static int cachedStatusBarHeight;

  /**
   * Uptime in milliseconds of the previous isFastClick call, shared by every caller.
   */
  private static long lastClickTime;

  /**
   * Reports whether this call came within 500 ms of the previous call, in either direction. The
   * timestamp updates on every call, fast or not: calls at 1000, 1300 and 1700 ms return false,
   * true, true, because each call is compared with 1300 and then 1700, not with the first click.
   */
  public static boolean isFastClick() {
    boolean isFast;
    long elapsedRealtime = SystemClock.uptimeMillis();
    if (Math.abs(elapsedRealtime - lastClickTime) < 500) {
      isFast = true;
    } else {
      isFast = false;
    }
    lastClickTime = elapsedRealtime;
    return isFast;
  }

  /**
   * 判断activity是否是全屏
   */
  public static boolean isActivityFullScreen(Activity activity) {
    return isWindowFullScreen(activity.getWindow());
  }

  public static boolean isViewFullScreen(View contentView) {
    int fullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    return (contentView.getSystemUiVisibility() & fullscreenFlag) == fullscreenFlag;
  }

  /**
   * 判断window是否是全屏
   */
  private static boolean isWindowFullScreen(Window window) {
    return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
        == WindowManager.LayoutParams.FLAG_FULLSCREEN;
  }

  /**
   * Needs a parent and existing layout params; with no parent nothing changes. The parent is cast
   * to View.
   */
  public static void setMatchParent(View the) {
    if (the == null) {
      return;
    }
    View parent = (View) the.getParent();
    if (parent == null) {
      return;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    the.setLayoutParams(lp);
  }

  /**
   * Returns the center in window coordinates, with half sizes rounded down by integer division: a
   * view at (100, 200) sized 51x31 gives (125, 215).
   */
  @Nullable
  public static int[] getViewCenter(View from) {
    if (from == null) {
      return null;
    }
    int[] location = new int[2];
    from.getLocationInWindow(location);
    int halfWidth = from.getWidth() / 2;
    int halfHeight = from.getHeight() / 2;
    location[0] += halfWidth;
    location[1] += halfHeight;
    return location;
  }

  public static int getViewGravity(View the) {
    if (the == null) {
      return 0;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();
    if (lp instanceof FrameLayout.LayoutParams) {
      return ((FrameLayout.LayoutParams) lp).gravity;
    }
    return 0;
  }

  /**
   * Rounds half up for positive values: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * Converts the cached or freshly read pixel height to dp using the same context.
   */
  public static int getStatusBarDip(@Nullable Context context) {
    return px2dip(context, getStatusBarHeight(context));
  }

  /**
   * From API 17 getRealMetrics reports the full physical display height; older devices fall back
   * to getMetrics.
   */
  @Deprecated
  public static int getRealScreenHeight(@Nullable Context context) {
    if (context == null) {
      return 0;
    }
    // The decoded service name is cast to WindowManager, so it must name that service.
    WindowManager windowManager =
        (WindowManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}, 23));
    DisplayMetrics dm = new DisplayMetrics();
    if (Build.VERSION.SDK_INT >= 17) {
      windowManager.getDefaultDisplay().getRealMetrics(dm);
    } else {
      windowManager.getDefaultDisplay().getMetrics(dm);
    }
    return dm.heightPixels;
  }

  public static float getDensity(@NonNull Context context) {
    return context.getResources().getDisplayMetrics().density;
  }

  public static int sp2px(Context context, float sp) {
    return applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context);
  }

  private static View getContentView(@NonNull Window window) {
    return window.getDecorView().findViewById(android.R.id.content);
  }

  private static View getActivityContentView(@NonNull Activity activity) {
    return getContentView(activity.getWindow());
  }

  public static int getDimenPx(Context context, int dimensId) {
    return context.getResources().getDimensionPixelSize(dimensId);
  }

  public static int getContentHeight(@NonNull Activity activity) {
    return getActivityContentView(activity).getHeight();
  }

  @ColorInt
  public static int getColor(Context context, @ColorRes int id) {
    return context.getResources().getColor(id);
  }

  /**
   * Uses getMetrics only, unlike getRealScreenHeight.
   */
  @Deprecated
  public static int getScreenHeight(@Nullable Context context) {
    if (context == null) {
      return 0;
    }
    WindowManager windowManager =
        (WindowManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}, 129));
    DisplayMetrics dm = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  @Deprecated
  public static int getScreenWidth(@Nullable Context context) {
    if (context == null) {
      return 0;
    }
    WindowManager windowManager =
        (WindowManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}, 25));
    DisplayMetrics dm = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * Tries a dimension resource looked up by name first, then a field read by reflection, then a 25
   * dp fallback. The result is cached even when it is the fallback, so later calls never retry the
   * lookups.
   */
  public static int getStatusBarHeight(@Nullable Context context) {
    if (cachedStatusBarHeight > 0) {
      return cachedStatusBarHeight;
    }
    // With no context this returns whatever is cached, which is 0 if no earlier call succeeded.
    if (context == null) {
      return cachedStatusBarHeight;
    }
    int result = 0;
    int resourceId = context.getResources()
        .getIdentifier(NativeStringDecoder.decode(new byte[]{}, 23), NativeStringDecoder.decode(new byte[]{}, 99),
            NativeStringDecoder.decode(new byte[]{}, 18));
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    } else {
      // Any failure in the reflective read, including a null unboxing or a missing resource, is
      // printed and leaves result at 0.
      try {
        Integer resultInt = (Integer) ReflectUtils.getField(NativeStringDecoder.decode(new byte[]{}, 183),
            NativeStringDecoder.decode(new byte[]{}, 72));
        result = context.getResources().getDimensionPixelSize(resultInt);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }

    cachedStatusBarHeight = result;
    if (cachedStatusBarHeight <= 0) {
      cachedStatusBarHeight = DisplayUtils.dip2px(context, 25);
    }
    return cachedStatusBarHeight;
  }

  /**
   * A height of 0 is ignored, so this cannot collapse a view; negative layout constants such as
   * MATCH_PARENT pass through.
   */
  public static void setViewHeight(View the, int h) {
    if (the == null) {
      return;
    }
    if (h == 0) {
      return;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();
    lp.height = h;
    the.setLayoutParams(lp);
  }

  /**
   * Only FrameLayout params are changed; other param types are left alone.
   */
  public static void setViewGravity(View the, int gravity) {
    if (the == null) {
      return;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();
    if (lp instanceof FrameLayout.LayoutParams) {
      ((FrameLayout.LayoutParams) lp).gravity = gravity;
    }
  }

  /**
   * At density 2.75, 77 px gives 28 + 0.5, truncated to 28 dp.
   */
  public static int px2dip(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * Converts with TypedValue in scaled-pixel terms, then rounds half away from zero. A nonzero
   * input that rounds to 0 returns 1 or -1 by its sign, so a tiny positive size never vanishes;
   * only an input of exactly 0 gives 0.
   */
  private static int applyDimension(int unit, float value,
                                    Context context) {
    float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources()
        .getDisplayMetrics());
    int abs = (int) ((f >= 0) ? (f + 0.5f) : (f - 0.5f));
    if (abs != 0) {
      return abs;
    } else if (value == 0) {
      return 0;
    } else if (value > 0) {
      return 1;
    } else {
      return -1;
    }
  }

  /**
   * Fits the view to the parent by ratio: a ratio matching the parent's orientation fills the
   * parent, otherwise the view spans the parent's shorter side.
   */
  public static void setAspectRatioAdaptive(View the, int ratioWidth, int ratioHeight) {
    if (the == null) {
      return;
    }
    if (ratioWidth == 0 || ratioHeight == 0) {
      return;
    }
    View parent = (View) the.getParent();
    if (parent == null) {
      return;
    }
    int parentWidth = parent.getWidth();
    int parentHeight = parent.getHeight();

    if (parentWidth == 0 || parentHeight == 0) {
      return;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();

    // A square ratio takes the second branch here but the first branch in the portrait case below,
    // because the comparisons differ (> versus >=).
    if (parentWidth > parentHeight) {
      // 横边屏
      if (ratioWidth > ratioHeight) {
        // video为横屏
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
        // video为竖屏
        lp.width = (int) ((float) ratioWidth / (float) ratioHeight * parentHeight);
        lp.height = parentHeight;
      }
    } else {
      // 竖屏
      if (ratioWidth >= ratioHeight) {
        // video为横屏
        lp.width = parentWidth;
        // Portrait parent 1080x1920 with ratio 16:9 gives width 1080 and height 607.
        lp.height = (int) ((float) ratioHeight / (float) ratioWidth * parentWidth);
      } else {
        // video为竖屏
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
    }

    the.setLayoutParams(lp);
  }

  /**
   * Chooses the fitted side from the ratio alone, ignoring the parent's orientation.
   */
  public static void setAspectRatioFitWidth(View the, int ratioWidth, int ratioHeight) {
    if (the == null) {
      return;
    }
    if (ratioWidth == 0 || ratioHeight == 0) {
      return;
    }
    View parent = (View) the.getParent();
    if (parent == null) {
      return;
    }
    int parentWidth = parent.getWidth();
    int parentHeight = parent.getHeight();

    if (parentWidth == 0 || parentHeight == 0) {
      return;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();

    // A square ratio takes the else branch and is sized from the parent height.
    if (ratioWidth > ratioHeight) {
      // video为横屏
      lp.width = parentWidth;
      lp.height = (int) ((float) ratioHeight / (float) ratioWidth * parentWidth);
    } else {
      // video为竖屏
      lp.width = (int) ((float) ratioWidth / (float) ratioHeight * parentHeight);
      lp.height = parentHeight;
    }

    the.setLayoutParams(lp);
  }

  /**
   * In a portrait parent every ratio fits the width, so a tall ratio can make the view taller than
   * the parent.
   */
  public static void setAspectRatioFitHeight(View the, int ratioWidth, int ratioHeight) {
    if (the == null) {
      return;
    }
    if (ratioWidth == 0 || ratioHeight == 0) {
      return;
    }
    View parent = (View) the.getParent();
    if (parent == null) {
      return;
    }
    int parentWidth = parent.getWidth();
    int parentHeight = parent.getHeight();

    if (parentWidth == 0 || parentHeight == 0) {
      return;
    }
    ViewGroup.LayoutParams lp = the.getLayoutParams();

    if (parentWidth > parentHeight) {
      // 横边屏
      if (ratioWidth > ratioHeight) {
        // video为横屏
        lp.width = parentWidth;
        lp.height = (int) ((float) ratioHeight / (float) ratioWidth * parentWidth);
      } else {
        // video为竖屏
        lp.width = (int) ((float) ratioWidth / (float) ratioHeight * parentHeight);
        lp.height = parentHeight;
      }
    } else {
      // 竖屏
      lp.width = parentWidth;
      lp.height = (int) ((float) ratioHeight / (float) ratioWidth * parentWidth);
    }

    the.setLayoutParams(lp);
  }

  public static int getContentWidth(@NonNull Activity activity) {
    return getActivityContentView(activity).getWidth();
  }

  /**
   * The bottom argument is ignored and the bottom margin is set to 0. Views whose params are not
   * MarginLayoutParams are left unchanged.
   */
  public static void setMarginsWithoutBottom(View view, int left, int top, int right, int bottom) {
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, 0);
      view.requestLayout();
    }
  }

  /**
   * A null entry in views throws when reached, after earlier views already got the listener.
   */
  public static void setClickListeners(View.OnClickListener l, View... views) {
    for (View view : views) {
      view.setOnClickListener(l);
    }
  }

  public static View inflateView(ViewGroup parent, int layoutId, boolean attachToRoot) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    return inflater.inflate(layoutId, parent, true);
  }

  /**
   * Scales the view so it covers the parent on both axes while keeping the video ratio, so one
   * side can exceed the parent.
   */
  public static void setViewAspectRatio(View contentView, float videoWidth, float videoHeight) {
    if (contentView == null) {
      return;
    }
    if (videoWidth == 0 || videoHeight == 0) {
      return;
    }
    View parent = (View) contentView.getParent();
    if (parent == null) {
      return;
    }
    float parentWidth = parent.getWidth();
    float parentHeight = parent.getHeight();

    if (parentWidth == 0 || parentHeight == 0) {
      return;
    }
    // Both ratios are height over width, so a larger value means a taller shape.
    float videoRatio = videoHeight / videoWidth;
    float viewRatio = parentHeight / parentWidth;
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    // Parent 1080x1920 (ratio 1.78) with video 1920x1080 (ratio 0.5625) takes the else branch:
    // height 1920, width 1920 / 0.5625 = 3413.
    if (videoRatio > viewRatio) {
      layoutParams.width = (int) (parentWidth);
      layoutParams.height = (int) (parentWidth * videoRatio);
    } else {
      layoutParams.height = (int) (parentHeight);
      layoutParams.width = (int) (parentHeight / videoRatio);
    }
    contentView.setLayoutParams(layoutParams);
  }

  /**
   * Appends a decoded suffix to the text and shows the bitmap as an image span at the end. When
   * the text overflows the view width, it is cut on the last allowed line so the suffix and image
   * still fit.
   */
  public static void setTextWithImageSuffix(TextView textView, String text, Bitmap suffixBitmap) {
    String prefix = StringDecoder.decode(new byte[]{}, 94);
    String wholeText = text + prefix;
    TextPaint paint = textView.getPaint();
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    // The image height follows the font: top -40 and descent 10 give 50 + 2 = 52 px.
    int bitmapHeight = (int) Math.ceil((fontMetrics.descent - fontMetrics.top)) + 2;
    BitmapDrawable drawable =
        new BitmapDrawable(textView.getContext().getResources(), suffixBitmap);
    // Width keeps the bitmap's proportions: a 100x50 drawable at height 52 gives 104 px.
    int bitmapWidth = bitmapHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
    drawable.setBounds(0, dip2px(textView.getContext(), 1), bitmapWidth, bitmapHeight);
    int viewWidth = textView.getWidth();
    float textWidth = paint.measureText(wholeText);
    if (textWidth > viewWidth) {
      boolean isNeedEllipsize = false;
      int nowLine = 1;
      int i = 0;
      int j = 1;
      // 逐字测量，在最后一行为后缀和图片留出空间
      do {
        // Measures the current line, from index i up to j, one character at a time.
        float subTextWidth = paint.measureText(wholeText.substring(i, j));
        if (subTextWidth < viewWidth) {
          // Only on the last allowed line is room for the image and suffix checked.
          if (nowLine == textView.getMaxLines()) {
            if (!(subTextWidth + bitmapWidth + paint.measureText(prefix) < viewWidth)
                || !(subTextWidth + bitmapWidth
                + paint.measureText(NativeStringDecoder.decode(new byte[]{}, 80))
                + paint.measureText(prefix) < viewWidth)) {
              isNeedEllipsize = true;
              // Shrinks the line by one character and, through continue, re-checks the loop
              // condition before measuring again, until the image, suffix and the second decoded
              // string fit.
              j--;
              continue;
            }
            if (isNeedEllipsize) {
              // Cuts the text at j and rebuilds it with a decoded string and the suffix once the
              // shrunk line fits.
              wholeText = wholeText.substring(0, j) + NativeStringDecoder.decode(new byte[]{}, 130) + prefix;
              break;
            }
          }
          j++;
        } else {
          // The character that overflowed starts the next line, so i is set back by one.
          nowLine++;
          i = j - 1;
        }
      } while (j <= wholeText.length() && nowLine <= textView.getMaxLines());
    }
    // The span covers only the final character of the text after this append, and the bitmap is
    // drawn there.
    wholeText += StringDecoder.decode(new byte[]{}, 187);
    SpannableString spannableString = new SpannableString(wholeText);
    BitmapImageSpan span = new BitmapImageSpan(textView.getContext(), suffixBitmap);
    spannableString.setSpan(span, wholeText.length() - 1, wholeText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableString);
  }
}
