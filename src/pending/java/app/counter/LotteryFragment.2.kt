package app.counter

import app.storage.kv.ToastUtil
import app.selrevex.RewardManager
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.descriptor.table.TaskRequest
import app.dialog3.PromptDialogFragment
import app.common.text.decode.strings.StringDecoder

import com.jni.strings.NativeStringDecoder

import androidx.fragment.app.Fragment

class LotteryFragment : Fragment() {
    private lateinit var pageOrchestrator: PageOrchestrator

    object PromptCoroutine {
        // Subscribes the fragment to the prompt result for the given event key.
        fun run(eventKey: String, fragment: LotteryFragment) {
            SubscriptionManager.getInstance().registerSubscriber(fragment, NativeStringDecoder.decodeString(byteArrayOf(), 107),
                PromptCallback(eventKey, fragment))
        }

        private class PromptCallback(
            private val eventKey: String,
            private val fragment: LotteryFragment
        ) : DefaultEventHandler() {

            override fun onAccepted(result: TaskRequest) {
                super.onAccepted(result)
                CounterState.setPosition(0)
                RewardManager.queryRewardAmount(eventKey, result.getMode())
            }

            override fun onDeclined(result: TaskRequest) {
                super.onDeclined(result)
                if (RewardManager.pendingGold > 0) {
                    val dialog = PromptDialogFragment()
                    dialog.show(fragment.childFragmentManager, PromptDialogFragment::class.java.simpleName)
                    CounterState.decrement()
                } else {
                    CounterState.setPosition(1 + CounterState.getPosition())
                    CounterState.getLoading().setValue(true)
                    fragment.pageOrchestrator.postEvent(NativeStringDecoder.decodeString(byteArrayOf(), 69))
                    // A different message is shown once the third attempt is reached.
                    if (CounterState.getPosition() >= 3) {
                        ToastUtil.show(StringDecoder.decodeAndDecrypt(byteArrayOf(), 47))
                    } else {
                        ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 53))
                    }
                }
            }

            override fun onSkipped(result: TaskRequest) {
                super.onSkipped(result)
                if (RewardManager.pendingGold > 0) {
                    val dialog = PromptDialogFragment()
                    dialog.show(fragment.childFragmentManager, PromptDialogFragment::class.java.simpleName)
                    CounterState.decrement()
                } else {
                    CounterState.setPosition(1 + CounterState.getPosition())
                    CounterState.getLoading().setValue(true)
                    fragment.pageOrchestrator.postEvent(NativeStringDecoder.decodeString(byteArrayOf(), 101))
                    // A different message is shown once the third attempt is reached.
                    if (CounterState.getPosition() >= 3) {
                        ToastUtil.show(StringDecoder.decodeAndDecrypt(byteArrayOf(), 126))
                    } else {
                        ToastUtil.show(StringDecoder.decodeAndDecrypt(byteArrayOf(), 175))
                    }
                }
            }
        }
    }
}
