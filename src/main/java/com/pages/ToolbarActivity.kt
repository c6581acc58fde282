package com.pages

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gallaren.treasure.R
import com.fendarel.RouterActivity
import core.ui.common.databinding.AdError2
import app.crashlog.StatusBarUtils

class ToolbarActivity : RouterActivity() {
    @JvmField
    val viewCache50: MutableMap<Int, View> = linkedMapOf()

    private lateinit var binding: AdError2

    override fun getContainerId(): Int {
        return binding.container.id
    }

    override fun beforeInit(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.py_)
        StatusBarUtils.setTranslucentStatusBar(window)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { navigationClick() }
    }

    private fun navigationClick() {
        this.onBackPressed()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarLayout.toolbar.title = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.toolbarLayout.toolbar.setTitle(titleId)
    }

    override fun clearViews() {
        viewCache50.clear()
    }

    override fun findCachedView(resId: Int): View? {
        return viewCache50.getOrPut(resId) {
            findViewById(resId) ?: return null
        }
    }
}
