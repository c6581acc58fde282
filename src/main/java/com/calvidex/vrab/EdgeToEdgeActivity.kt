/*
 * Switches the activity window to sticky immersive mode inside the beforeInit hook inherited from
 * RouterActivity.
 */
package com.calvidex.vrab

import android.os.Bundle
import app.crashlog.StatusBarUtils
import com.fendarel.RouterActivity

/**
 * 全屏显示的Activity
 *继承于RouterActivity类
 *
 */
class EdgeToEdgeActivity : RouterActivity() {
    override fun beforeInit(savedInstanceState: Bundle?) {
        //调用应用的显示样式 全屏显示
        StatusBarUtils.setImmersiveSticky(window)
    }


}
