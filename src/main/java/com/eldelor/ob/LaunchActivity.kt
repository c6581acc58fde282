/*
 * Sets up the launch screen: initView clears the window background, tracks the screen, adds a
 * fragment and then runs scheduleStartup. Startup reads a countdown length in seconds from
 * SdkBootstrap and stops early if it does not parse. If either subscriber key is registered, a
 * CountdownTimer is given a callback that calls openNextScreen, which initializes
 * SubscriptionManager with this activity. Otherwise two subscribers are unregistered. NativeBridge
 * start and stop reports depend on SdkManager being ready, and the back key must be pressed twice
 * within two seconds to finish.
 */
package com.eldelor.ob

import android.view.KeyEvent
import app.base.BaseActivity
import app.lifecycle.data.SupportedActivity
import app.startup.config.SdkBootstrap
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.databinding.mapper8.TabFragmentProvider
import app.timer.rx.CountdownTimer
import app.storage.kv.ToastUtil
import app.core.ui.common.screen.AnalyticsClient
import app.activitymanager.AnalyticsClient.Companion as FragmentNavigator
import app.crypt.strings.text.decode.StringDecoder
import app.init.lifecycle.SdkManager
import com.ixletro.sdk.NativeBridge
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.TimeUnit

class LaunchActivity : BaseActivity(), SupportedActivity {

    /**
     * Time in milliseconds of the last back press that showed the toast; 0 makes the first press
     * always show the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun initView() {
        window.setBackgroundDrawable(null)
        AnalyticsClient.trackScreen(this)
        val fragment = TabFragmentProvider.INSTANCE.createFragment()
        FragmentNavigator.addFragment(this, fragment)
        // Runs last, after the fragment has been added.
        scheduleStartup()
    }

    private fun scheduleStartup() {
        var hasSubDescriptor = false
        if (SdkManager.getInstance().isSdkReady) {
            NativeBridge.reportStart(StringDecoder.decodeAndDecrypt(byteArrayOf(), 23))
        }
        // Either of the two lookups is enough to choose the countdown branch.
        if (SubscriptionManager.getInstance().isRegistered(NativeStringDecoder.decodeString(byteArrayOf(), 239)) ||
            SubscriptionManager.getInstance().isRegistered(StringDecoder.decodeAndDecrypt(byteArrayOf(), 239))
        ) {
            hasSubDescriptor = true
        }
        // A non-numeric or empty value becomes -1, so "5" gives a 5-second countdown and "abc"
        // leaves without doing either branch.
        val activitys = SdkBootstrap.instance.decodeString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 89))
            .toIntOrNull() ?: -1
        // The start report above has already been sent even when this returns.
        if (activitys == -1) return
        if (hasSubDescriptor) {
            val activity = this
            // The Long passed to the callback is ignored by openNextScreen.
            CountdownTimer(activity)
                .startCountdown(
                    activitys.toLong(),
                    TimeUnit.SECONDS
                ) { openNextScreen(activity, it) }

        } else {
            // Each call gets its own new DefaultEventHandler.
            SubscriptionManager.getInstance()
                .unregisterSubscriber(
                    this,
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 27),
                    DefaultEventHandler()
                )

            SubscriptionManager.getInstance()
                .unregisterSubscriber(
                    this,
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 55),
                    DefaultEventHandler()
                )
        }
    }
    private fun openNextScreen(activity: LaunchActivity, @Suppress("UNUSED_PARAMETER") value: Long) {
        SubscriptionManager.getInstance().initialize(
            activity,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 217),
            NativeStringDecoder.decodeString(byteArrayOf(), 231)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Readiness is checked again here, independently of the check made at startup.
        if (SdkManager.getInstance().isSdkReady) {
            NativeBridge.reportStop(StringDecoder.decodeAndDecrypt(byteArrayOf(), 3))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val currentTime = System.currentTimeMillis()
        // The back key is always consumed by returning true; other keys go to the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses at 10000 and 11500 ms differ by 1500, so the activity finishes; at 10000 and
            // 12500 the toast shows again and the timestamp moves forward.
            if (currentTime - lastBackPressTime < 2000) {
                finish()
            } else {
                ToastUtil.showToast(NativeStringDecoder.decodeString(byteArrayOf(), 90))
                lastBackPressTime = System.currentTimeMillis()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
