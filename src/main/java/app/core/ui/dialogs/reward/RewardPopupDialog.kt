/*
 * Shows a reward popup that takes the pending gold amount from RewardManager, sets a title and
 * logs an analytics event according to the state the argument key resolves to, then counts up to
 * that amount and submits itself a second later. Below the counter, a list shows the items of a
 * FakerUserEntity that is loaded once, with a header that summarises its counts and money. The
 * confirm button also calls submitInput, dismissing posts a message through EventBridge, and
 * destroying the view stops an animation that is still running.
 */
package app.core.ui.dialogs.reward

import app.feature.popup.ui.adapter.FakerUserAdapter
import app.popup.data.faker.user.FakerUserLoader
import app.popup.ui.binding.AdError2
import app.cache.monitor.EventBridge
import app.security.text.crypt.strings.StringDecoder
import app.selrevex.RewardManager
import app.route.resolver.CountdownState
import app.log.core.Log2
import app.lib.common.util.helper.coroutine.launchTask
import app.lookup2.KeyResolver
import app.ui.base2.BaseBindingDialog
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import com.vellafen.popup.ui.entity.FakerUserEntity
import com.vellafen.popup.ui.entity.FakerUserItem

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardPopupDialog : BaseBindingDialog<AdError2>() {
    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 0x10)
    }

    /**
     * Set only when the reward is nonzero, and kept in a field so onDestroyView can cancel it.
     */
    private var animator: ValueAnimator? = null
    override var currentModel: CountdownState = CountdownState.NONE
    override fun createModel(): CountdownState? = null
    /**
     * Only stores the model; createModel returns null, so currentModel stays NONE until this is
     * called.
     */
    override fun applyModel(model: CountdownState) { currentModel = model }
    /**
     * Lazy, so requireContext runs on first access (after the dialog is attached), and every
     * getReward call shares the one loaded entity.
     */
    private val rewardEntityLazy: Lazy<FakerUserEntity> = lazy {
        FakerUserLoader.loadFakerUser(requireContext())
    }

    private val rewardAdapter: FakerUserAdapter = FakerUserAdapter()

    private fun setupRewardList() {
        binding.apply {
            Log2.fatalWithTag(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x6B),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x1F) + getReward()
            )
            rewardList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val header = View.inflate(requireContext(), R.layout.nzo, null).apply {
                findViewById<TextView>(R.id.kdo).apply {
                    // The header text is filled only when there are two or more list items;
                    // otherwise the TextView keeps its layout text. It combines rewardNum/totalNum
                    // with the first item's rewardMoney (formatted) over totalMoney.
                    if (getReward().rewardList.size > 1) {
                        text = StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x06) + getReward().rewardNum + "/" + getReward().totalNum + NativeStringDecoder.decodeString(byteArrayOf(), 0x1D) + formatMoney((getReward().rewardList[0] as FakerUserItem).rewardMoney) + "/" + getReward().totalMoney + ""
                    }
                }
            }
            // The header is added before the adapter is attached and its data set.
            rewardAdapter.addHeaderView(header)

            rewardList.adapter = rewardAdapter

            rewardAdapter.setList(getReward().rewardList)
        }
    }

    private fun getReward(): FakerUserEntity {
        return rewardEntityLazy.value
    }

    /**
     * The pattern is a decoded string, and String.format applies the default locale to the number.
     */
    fun formatMoney(amount: Float): String {
        return String.format(NativeStringDecoder.decodeString(byteArrayOf(), 0x5A), amount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared only when the animator was still running.
        if (animator?.isRunning == true) {
            animator?.cancel()
            animator = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 0x71))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This single value drives the logged events, the random counter and the final count.
        val reward: Int = RewardManager.takePendingGold()
        // A missing arguments bundle or key falls back to an empty string before lookup.
        val text: String = arguments?.getString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x29)) ?: ""

        // Each branch sets its own title and logs an event carrying the reward and the current
        // gold balance. Any key that resolves to neither CONFIG_DB nor CACHE_DB takes the last
        // branch.
        if (KeyResolver.fromKey(text) == CountdownState.CONFIG_DB) {
            binding.apply {
                titleText.text = NativeStringDecoder.decodeString(byteArrayOf(), 0xCB)
                EventBridge.logEvent(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xF1),
                    mapOf(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x5B) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x7A),
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x71) to reward.toString(),
                        NativeStringDecoder.decodeString(byteArrayOf(), 0xEB) to RewardManager.getCurrentGoldBalance().toString()
                    )
                )
            }
        } else if (KeyResolver.fromKey(text) == CountdownState.CACHE_DB) {
            binding.apply {
                titleText.text = NativeStringDecoder.decodeString(byteArrayOf(), 0x91)
                EventBridge.logEvent(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xB9),
                    mapOf(
                        NativeStringDecoder.decodeString(byteArrayOf(), 0x15) to NativeStringDecoder.decodeString(byteArrayOf(), 0x40),
                        NativeStringDecoder.decodeString(byteArrayOf(), 0x01) to reward.toString(),
                        NativeStringDecoder.decodeString(byteArrayOf(), 0x9B) to RewardManager.getCurrentGoldBalance().toString()
                    )
                )
            }
        } else {
            binding.apply {
                titleText.text = StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xD9)
                EventBridge.logEvent(
                    NativeStringDecoder.decodeString(byteArrayOf(), 0x7C),
                    mapOf(
                        NativeStringDecoder.decodeString(byteArrayOf(), 0xB9) to NativeStringDecoder.decodeString(byteArrayOf(), 0x87),
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x5A) to reward.toString(),
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x5B) to RewardManager.getCurrentGoldBalance().toString()
                    )
                )
            }
        }

        binding.observerType0.text =
            "" + getString(R.string.app_name) + StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xB4)

        // This guard is also needed because Random.nextInt(0) throws IllegalArgumentException.
        if (reward != 0) {
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator?.apply {
                duration = 1500
                // Shows random counts while running, then the final reward; closes itself a second later.
                addUpdateListener { value: ValueAnimator ->
                    val float = value.animatedValue as Float
                    // Each frame shows a value in 0 until reward, for example 0..49 for a reward
                    // of 50, so the exact amount appears only on the final frame.
                    binding.countText.text = Random.nextInt(reward).toString()
                    // The animator's last frame delivers exactly the end value 1f, which is where
                    // the real amount is shown and the button is enabled.
                    if (float == 1f) {
                        binding.countText.text = reward.toString()
                        binding.confirmButton.text = NativeStringDecoder.decodeString(byteArrayOf(), 0xBA)
                        binding.confirmButton.isEnabled = true
                        // Waits 1000 ms off the main thread, then calls submitInput on the main
                        // dispatcher. Because the button also calls submitInput, a tap during that
                        // second can lead to a second call.
                        Dispatchers.Default.launchTask {
                            delay(1000L)
                            MainScope().launch {
                                submitInput()
                            }
                        }
                    }
                }
                start()
            }
        } else {
            // With no reward, the button is enabled at once under a different label, and nothing
            // submits automatically.
            binding.confirmButton.isEnabled = true
            binding.confirmButton.text = NativeStringDecoder.decodeString(byteArrayOf(), 0x6A)
        }

        binding.confirmButton.setOnClickListener {
            submitInput()
        }

        // The list is built last, after the title, counter and button are set.
        setupRewardList()
    }

    /**
     * There is no fallback state; it is always null.
     */
    override val fallbackState: CountdownState? get() = null
}
