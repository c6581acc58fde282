/*
 * Keeps a step-progress snapshot for a screen: a single Point2 whose posX holds the target steps
 * and posY the latest step count from the counter, republished through progressLiveData after
 * every change. The target comes from Settings2.timeout when positive, otherwise from the session
 * state, and setSteps writes both the point and that setting. start binds the counter to the
 * activity, seeds the target, then attaches observers before the first post.
 */
package app.router.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.data.db.ActivityController
import app.data.db.ScreenStateHolder
import app.databinding6.Point2
import app.sdk.bridge.JsonStore
import app.settings.Settings2
import app.viewmodel2.BaseViewModel

/**
 * Step 页面 ViewModel。
 */
class StepViewModel : BaseViewModel() {
    private val counterLazy = lazy { JsonStore.get(ActivityController::class.java) }
    private val sessionLazy = lazy { JsonStore.get(ScreenStateHolder::class.java) }
    /**
     * The same instance is mutated and re-posted, so observers receive one shared object rather
     * than separate copies.
     */
    private val progress = Point2()
    val progressLiveData = MutableLiveData<Point2>()

    val counter: ActivityController?
        get() = counterLazy.value

    val session: ScreenStateHolder?
        get() = sessionLazy.value

    /**
     * 绑定计步器与状态观察。
     */
    fun observeData(owner: LifecycleOwner) {
        counter?.counter?.observe(owner) { sessionSteps ->
            progress.posY = sessionSteps
            postProgress()
        }
        session?.getStateLiveData()?.observe(owner) {
            syncFromSession()
            postProgress()
        }
    }

    /**
     * 启动计步进度订阅。
     */
    fun start(owner: LifecycleOwner, activity: FragmentActivity) {
        counter?.bindActivity(activity)
        syncFromSession()
        observeData(owner)
        postProgress()
    }

    /**
     * 更新基础目标步数。
     */
    fun setSteps(stepsValue: Int) {
        progress.posX = stepsValue
        Settings2.timeout = stepsValue
        postProgress()
    }

    /**
     * 优先使用已保存的步数，否则读取当前会话状态。
     */
    fun syncFromSession() {
        // Example: with timeout 0 and a session runValue of 5000, posX becomes 5000; after
        // setSteps(8000), later syncs keep 8000.
        progress.posX = Settings2.timeout.takeIf { it > 0 }
            ?: session?.getState()?.runValue
            ?: 0
    }

    /**
     * 返回传感器是否可用。
     */
    val isCounting: Boolean
        get() = counter?.isReady ?: false

    /**
     * 切换传感器监听状态。
     */
    fun setCounting(active: Boolean) {
        counter?.setVisible(active)
    }

    /**
     * 推送进度快照。
     */
    fun postProgress() {
        progressLiveData.value = progress
    }
}
