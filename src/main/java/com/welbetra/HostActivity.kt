/*
 * Hosts two routed fragments, top and bottom, on one screen. On creation it takes a route request
 * from the shared route registry and finishes at once if none is present. Otherwise it lets the
 * request read this activity, stores it back under a second key, then creates both fragments by
 * ARouter path and places each in its container. Activity results are forwarded to a lazily
 * created view model.
 */
package com.welbetra

import com.alibaba.android.arouter.launcher.ARouter
import app.base.BaseActivity
import app.base.BaseFragment2
import com.crypt.text.codec.strings.StringDecoder
import app.config.RouteRegistry
import app.router.navigation.RouteNavigator
import app.router.navigation.WebViewModel
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.jni.strings.NativeStringDecoder

class HostActivity : BaseActivity() {

    @JvmField
    var targetPath: String = ""
    @JvmField
    var extraKey: String = ""
    @JvmField
    var extraValue: String = ""
    @JvmField
    var routePath: String = StringDecoder.decode(byteArrayOf(), 245)
    private val topContainerId = com.gallaren.treasure.R.id.bt8
    private val bottomContainerId = com.gallaren.treasure.R.id.qnq

    @JvmField
    var fullscreen : Boolean = false

    /**
     * Created on first access with NewInstanceFactory, which needs a no-argument constructor; the
     * provider keeps one instance for this activity across recreation.
     */
    private val viewModel : WebViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(WebViewModel::class.java)
    }

    /**
     * replace removes whatever fragment is already in the container, and commit schedules the
     * transaction rather than running it immediately.
     */
    private fun showFragment(fragment: BaseFragment2, containerId: Int) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    override fun initView() {
        setContentView(com.gallaren.treasure.R.layout.wc7)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val workerName = StringDecoder.decode(byteArrayOf(), 110)
        // as? turns a missing entry, or one of another type, into null, which finishes the
        // activity and returns before any fragment is shown.
        val workerInit = RouteRegistry.getParam<Any?>(workerName) as? RouteNavigator.RouteRequest ?: run {
            finish()
            return
        }

        // The request is filled from this activity before it is stored under the second key, so
        // anything reading that key sees the filled request.
        workerInit.fillRequest(this)
        val taskKey = NativeStringDecoder.decode(byteArrayOf(), 25)
        RouteRegistry.putParam(taskKey, workerInit)

        val topName = StringDecoder.decode(byteArrayOf(), 19)
        // The hard cast throws if ARouter returns null, or anything other than a BaseFragment2,
        // for this path.
        val topFragment = ARouter.getInstance()
            .build(topName)
            .navigation() as BaseFragment2
        val bottomName = StringDecoder.decode(byteArrayOf(), 9)
        val bottomFragment = ARouter.getInstance()
            .build(bottomName)
            .navigation() as BaseFragment2
        // Top is committed before bottom; when savedInstanceState is non-null, these replace any
        // fragments the manager restored into the same containers.
        showFragment(topFragment, topContainerId)
        showFragment(bottomFragment, bottomContainerId)
    }


}
