package com.vyxw.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fendarel.RouterActivity;
import com.jni.strings.NativeStringDecoder;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: does the host's part and no more. It starts the app from its launcher
 * through the manifest (or a routed page, -Droute=/path, in the app's page host), lets the main looper run,
 * starts each activity the app asks for, optionally taps
 * the views named by -Dtap=id[,id...], then prints the visible screen's views and saves a PNG (-Dshot).
 * Not a test: surefire runs it only when named with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) throw new IllegalStateException("The manifest names no launcher activity");
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            // As the app opens a routed page: in its host RouterActivity, the route in the extra the host reads.
            launch = new Intent(context, RouterActivity.class)
                    .putExtra(NativeStringDecoder.decodeString(new byte[]{}, 96), route);
        }
        Activity top = follow(launch);
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) continue;
            View view = top.findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()));
            if (view == null) throw new IllegalArgumentException("No view with id " + id + " on " + top);
            view.performClick();
            Activity next = settle(top);
            if (next != null) top = next;
        }
        System.out.println("Screen: " + top.getClass().getName());
        print(top.getWindow().getDecorView(), "");
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + shot);
    }

    /** Starts the activity of [intent] and every activity it starts in turn; returns the last one. */
    private Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Activity next = settle(activity);
        return next != null ? next : activity;
    }

    /** Lets the main looper run a few seconds; follows the activity that [activity] started, if any. */
    private Activity settle(Activity activity) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("wait", 6)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null || started.getComponent() == null) return null;
        if (activity.getPackageManager().resolveActivity(started, 0) == null) {
            // As on a phone: an activity the manifest doesn't declare doesn't start.
            System.out.println("Not started (not in the manifest): " + started.getComponent().getClassName());
            return null;
        }
        return follow(started);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
