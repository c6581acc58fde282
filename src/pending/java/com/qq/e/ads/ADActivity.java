/*
 * Hosts an ad screen whose behavior comes from a delegate, which the plugin factory builds from a
 * name carried in the launching intent's extras. onCreate resolves the delegate first and finishes
 * the activity if there is none. It then wraps the platform onCreate between the delegate's before
 * and after hooks. Back presses, later lifecycle callbacks, activity results and configuration
 * changes go to the delegate only while one exists. Content set through setContentView sits below
 * a tagged strip inside a vertical root layout.
 */
package com.qq.e.ads;

import app.crypt.strings.codec.text.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.comm.managers.a;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class ADActivity extends Activity {
    public static final String NOTCH_CONTAINER_TAG = StringDecoder.decode(new byte[]{}, 129);
    /**
     * Stays null until loadActivityDelegate succeeds, and every forwarding callback checks it
     * first.
     */
    public ACTD delegate;
    /**
     * Replaced by a new frame each time initContainer runs.
     */
    public FrameLayout contentContainer;

    @Override // android.app.Activity
    public void setContentView(int layoutResID) {
        // Each call rebuilds the whole root, so views added by an earlier setContentView call are
        // dropped.
        initContainer();
        LayoutInflater.from(this).inflate(layoutResID, this.contentContainer, true);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        initContainer();
        this.contentContainer.addView(view);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        initContainer();
        this.contentContainer.addView(view, layoutParams);
    }

    /**
     * Builds a vertical LinearLayout that fills the window. On top is a tagged frame as wide as
     * the parent and as tall as its children, and contentContainer fills the rest below it. The -1
     * and -2 values are MATCH_PARENT and WRAP_CONTENT, and orientation 1 is vertical.
     */
    public final void initContainer() {
        LinearLayout root = new LinearLayout(this);
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        root.setOrientation(1);
        // Calls super directly because this class's own setContentView overrides would call
        // initContainer again.
        super.setContentView(root);
        FrameLayout notchContainer = new FrameLayout(this);
        notchContainer.setTag(StringDecoder.decode(new byte[]{}, 212));
        notchContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        root.addView(notchContainer);
        this.contentContainer = new FrameLayout(this);
        this.contentContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        root.addView(this.contentContainer);
    }

    public final void loadActivityDelegate() {
        String delegateName = null;
        try {
            a managersManager = a.b();
            POFactory poFactory = managersManager.c().getPOFactory();
            if (poFactory == null) {
                return;
            }
            Intent intent = getIntent();
            // Uses the factory's class loader, so extras whose classes come from that loader can
            // be unpacked by getExtras.
            intent.setExtrasClassLoader(poFactory.getClass().getClassLoader());
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            delegateName = bundle.getString(StringDecoder.decode(new byte[]{}, 244));
            String requiredExtra = bundle.getString(StringDecoder.decode(new byte[]{}, 96));
            // Both extras must be non-empty. Otherwise delegate stays null and onCreate finishes
            // the activity.
            if (TextUtils.isEmpty(delegateName) || TextUtils.isEmpty(requiredExtra)) {
                return;
            }
            // The delegate is built only when a.b().d() returns true.
            if (a.b().d()) {
                this.delegate = poFactory.getActivityDelegate(delegateName, this);
                if (this.delegate == null) {
                    GDTLogger.e(StringDecoder.decode(new byte[]{}, 112) + delegateName + NativeStringDecoder.decode(new byte[]{}, 30));
                }
            }
        } catch (Throwable e) {
            // Any failure here, such as a null intent, is logged with the name read so far, which
            // may still be null.
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 151) + delegateName + StringDecoder.decode(new byte[]{}, 70), e);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // With no delegate the back press does nothing, because super.onBackPressed is never
        // called.
        if (this.delegate != null) {
            this.delegate.onBackPressed();
        }
    }

    @Override // android.app.Activity
    public void onStop() {
        // Pause and stop tell the delegate before the platform call. Resume, destroy, results and
        // configuration changes call super first.
        if (this.delegate != null) {
            this.delegate.onStop();
        }
        super.onStop();
    }

    @Override // android.app.Activity
    public void onPause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        if (this.delegate != null) {
            this.delegate.onResume();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        if (this.delegate != null) {
            this.delegate.onDestroy();
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.delegate != null) {
            this.delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.delegate != null) {
            this.delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is resolved before super.onCreate so that onBeforeCreate runs ahead of the
        // platform setup.
        loadActivityDelegate();
        if (this.delegate != null) {
            this.delegate.onBeforeCreate(savedInstanceState);
        } else {
            try {
                // finish only marks the activity to close. The code still goes on to
                // super.onCreate, which the platform requires inside onCreate.
                finish();
            } catch (Throwable th) {
                GDTLogger.e(StringDecoder.decode(new byte[]{}, 34), th);
            }
        }
        try {
            // A failure in the platform onCreate is reported and logged instead of thrown, so
            // onAfterCreate still runs.
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            com.qq.e.comm.managers.plugin.a.a(e, StringDecoder.decode(new byte[]{}, 155));
            GDTLogger.e(NativeStringDecoder.decode(new byte[]{}, 203), e);
        }
        if (this.delegate != null) {
            this.delegate.onAfterCreate(savedInstanceState);
        }
    }
}
