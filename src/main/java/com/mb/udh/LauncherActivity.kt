/*
 * Entry screen that logs a tagged message naming the application class, then passes the launching
 * intent to AnalyticsClient. It records EventBridge events when the intent's action and category,
 * or a string extra, match decoded values. It then makes the status bar translucent and shows a
 * SplashFragment over the whole content area. A later intent delivered through onNewIntent repeats
 * only the analytics step.
 */
package com.mb.udh

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.activitymanager.AppManager
import app.ads.api.AdMarker
import app.analytics.AnalyticsClient
import app.cache.monitor.EventBridge
import app.crashlog.StatusBarUtils
import app.crypt.strings.StringDecoder
import app.databinding.mapper7.SplashFragment
import app.log.core.Log2
import app.network.util.FragmentNavigator
import com.jni.strings.NativeStringDecoder.decodeString
import com.qq.e.base.IStart

/**
 * 包名：com.mb.udh.LauncherActivity
 */
class LauncherActivity : AppCompatActivity(), AdMarker, IStart {

    /**
     * Passes the current intent to AnalyticsClient.onAppCreate, and skips the call when there is
     * no intent.
     */
    private fun handleIntent() {
        val intent = intent
        if (intent != null) {
            AnalyticsClient.onAppCreate(this, intent)
        }
    }

    private fun createFragment(): Fragment {
        return SplashFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        // The message ends with the className from this package's ApplicationInfo, read through
        // the package manager of the object that AppManager.getForegroundState returns.
        Log2.fatalWithTag(decodeString(byteArrayOf(), 131), decodeString(byteArrayOf(), 240) + AppManager.getForegroundState().packageManager.getApplicationInfo(packageName, 0).className)
        handleIntent()

        val intent = getIntent()
        // Both the action match and the category match must hold before the event is logged; a
        // null action just makes equals return false.
        if ((decodeString(byteArrayOf(), 94)).equals(intent.getAction()) && intent.getCategories().contains(StringDecoder.decodeAndDecrypt(byteArrayOf(), 188))) {
            EventBridge.logEvent(decodeString(byteArrayOf(), 175), mapOf((decodeString(byteArrayOf(), 44)) to (StringDecoder.decodeAndDecrypt(byteArrayOf(), 21))))
        }
        // The decoded constant is the receiver of equals, so a missing extra makes the check false
        // instead of throwing; a match logs two separate events.
        if ((StringDecoder.decodeAndDecrypt(byteArrayOf(), 110)).equals(intent.getStringExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 147)))) {
            EventBridge.logEvent(decodeString(byteArrayOf(), 113), mapOf((StringDecoder.decodeAndDecrypt(byteArrayOf(), 131)) to (decodeString(byteArrayOf(), 22))))
            EventBridge.logEvent(decodeString(byteArrayOf(), 129), mapOf((decodeString(byteArrayOf(), 238)) to (decodeString(byteArrayOf(), 72))))
        }

        StatusBarUtils.setTranslucentStatusBar(window)
        // The splash fragment goes into android.R.id.content, the activity's root content view,
        // under a decoded tag.
        FragmentNavigator.showFragment(getSupportFragmentManager(), createFragment(), android.R.id.content, decodeString(byteArrayOf(), 11))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent()
    }
}
