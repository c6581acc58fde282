/*
 * Shows a text message in a small window pinned to the top of the screen, closed by its close view
 * or by any touch outside it. onCreate reads the orientation from BannerConfig, applies it when
 * the platform check allows, offsets the window below the status bar unless landscape, and in
 * landscape widens the window and shrinks the text. The message comes from an intent extra, and a
 * boolean is written to NamespacedPrefs once it is shown.
 */
package com.torvinix.tip;

import app.asset.crypto.AdLog;
import app.asset.crypto.NamespacedPrefs;
import app.crypt.strings.StringDecoder;
import app.link.BannerConfig;
import app.message.DimensionUtils.DensityUtil;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

public class TipActivity extends Activity {
    public String message;
    public TextView messageView;

    public int getStatusBarHeight() {
        int i = 0;
        try {
            // getIdentifier returns 0 when no such resource exists, leaving the height at 0; only
            // an exception falls back to 30 dp in pixels.
            int identifier = getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 235), NativeStringDecoder.decodeString(new byte[]{}, 216), NativeStringDecoder.decodeString(new byte[]{}, 190));
            if (identifier > 0) {
                i = getResources().getDimensionPixelSize(identifier);
            }
            return i;
        } catch (Exception e) {
            return DensityUtil.dipToPx(this, 30.0f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        int i = BannerConfig.getInstance().getOrientation();

        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        // False only when targetSdkVersion is at least P and the device runs API O up to below P;
        // target 28 on an API 26 device logs instead of setting orientation, while on API 28 the
        // orientation is applied.
        if (targetSdkVersion < Build.VERSION_CODES.O || targetSdkVersion < Build.VERSION_CODES.P || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(i);
        } else {
            AdLog.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 236), NativeStringDecoder.decodeString(new byte[]{}, 111));
        }
        // Touches outside the window pass to windows behind it, yet are still reported here as
        // ACTION_OUTSIDE, which onTouchEvent turns into finish.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.horizontalMargin = 0.0f;
        // Only exactly SCREEN_ORIENTATION_LANDSCAPE keeps the window at the very top at full
        // width; every other value pushes it down by the status bar height.
        attributes.y = i != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? getStatusBarHeight() : 0;
        if (i == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.verticalMargin = 0.0f;
        }
        window.setAttributes(attributes);
        super.onCreate(bundle);
        setContentView(R.layout.e1l);
        findViewById(R.id.anl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        message = getIntent().getStringExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
        messageView = (TextView) findViewById(R.id.ps4);
        if (i == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 65), NativeStringDecoder.decodeString(new byte[]{}, 125));
            // Landscape uses smaller left-aligned text with 10 dp side margins and a 2 dp top
            // margin, replacing the layout's own parameters for this view.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtil.dipToPx(this, 10.0f);
            layoutParams.rightMargin = DensityUtil.dipToPx(this, 10.0f);
            layoutParams.topMargin = DensityUtil.dipToPx(this, 2.0f);
            messageView.setLayoutParams(layoutParams);
        }
        messageView.setText(message);
        NamespacedPrefs.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 114), NativeStringDecoder.decodeString(new byte[]{}, 48), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (MotionEvent.ACTION_OUTSIDE == motionEvent.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
