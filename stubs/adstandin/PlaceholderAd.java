// Stand-in for the GDT, Pangle, Baidu Mobads and Kuaishou ad SDKs (not served by any registry): loads a placeholder ad view and reports its events; no network.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** What the ad SDK stand-ins share: the placeholder view and image, main-looper posting, a full-screen cover. */
public final class PlaceholderAd {
    /** How long a placeholder splash counts down and a placeholder video plays. */
    public static final long SHOW_MILLIS = 5000;
    /** Size of an ad whose slot gives none, in dp (16:9). */
    public static final int DEFAULT_WIDTH_DP = 320;
    public static final int DEFAULT_HEIGHT_DP = 180;
    /** Size of the placeholder image, in pixels. */
    public static final int IMAGE_WIDTH = 640;
    public static final int IMAGE_HEIGHT = 360;

    private static final int BACKGROUND = 0xFFDDDDDD;
    private static Handler handler;

    private PlaceholderAd() {
    }

    private static synchronized Handler main() {
        Looper looper = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != looper) {
            handler = new Handler(looper);
        }
        return handler;
    }

    /** Runs the task on the main looper, after what is already queued (the SDKs report asynchronously). */
    public static void post(Runnable task) {
        main().post(task);
    }

    public static void postDelayed(Runnable task, long millis) {
        main().postDelayed(task, millis);
    }

    public static void cancel(Runnable task) {
        main().removeCallbacks(task);
    }

    /** A plain view saying "Ad" on a solid background. */
    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(BACKGROUND);
        return view;
    }

    /** The placeholder view at a size in pixels, which it keeps even inside a WRAP_CONTENT parent. */
    public static TextView view(Context context, int width, int height) {
        TextView view = view(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setMinWidth(Math.max(width, 0));
        view.setMinHeight(Math.max(height, 0));
        return view;
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs the report once the view is on screen (attached to a window), as an exposure is counted. */
    public static void whenShown(View view, Runnable report) {
        if (view.isAttachedToWindow()) {
            post(report);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(report);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** The Activity behind a context, or null. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Covers the activity with the placeholder: a tap on it runs onClick; if onClose is given, a close mark
     * removes the cover and runs it. Returns the cover, or null when there is no activity to cover.
     */
    public static View cover(Activity activity, Runnable onClick, Runnable onClose) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        FrameLayout cover = new FrameLayout(activity);
        TextView ad = view(activity);
        ad.setOnClickListener(v -> onClick.run());
        cover.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(activity);
            close.setText("Close");
            int padding = dp(activity, 12);
            close.setPadding(padding, padding, padding, padding);
            close.setOnClickListener(v -> {
                remove(cover);
                onClose.run();
            });
            cover.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        activity.addContentView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return cover;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A file:// address of the placeholder image, written once to the app's cache; null if it can't be written. */
    public static String imageUrl(Context context) {
        File file = new File(context.getCacheDir(), "ad_placeholder.png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(BACKGROUND);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return Uri.fromFile(file).toString();
    }
}
