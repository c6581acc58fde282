/*
 * Runs a step-counting screen bound to StepViewModel. On setup it checks the activity-recognition
 * permission and either starts the view model's counting or asks through a prompt dialog. It then
 * renders each progress update from progressLiveData into text fields and a progress view. Tapping
 * the caption asks for the permission again, tapping the percent text opens a range picker whose
 * value goes to setSteps, and tapping the value text opens another screen through
 * loadFragmentAndLog.
 */
package app.router.impl

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.crypt.strings.StringDecoder
import app.databinding.run.OkmLayoutBinding
import app.databinding6.Point2
import app.fragment.ui.loadFragmentAndLog
import app.fragment.ui.setOnViewClick
import app.fragment.ui.showToast
import app.permissions.request.PermissionChecker
import app.settings.range.RangeConfig
import app.settings.range.SeekBarFragment
import app.ui.base.fragment.BaseBindingFragment
import app.ui.fragment2.SpanBuilder
import app.ui.steps.prompt.StepPromptFragment
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

class StepsFragment : BaseBindingFragment<OkmLayoutBinding, StepViewModel>(R.layout.okm) {

    override fun createViewModel(): StepViewModel {
        return ViewModelProvider(this)[StepViewModel::class.java]
    }

    /**
     * The permission check runs before progressLiveData is observed, which is fine because
     * LiveData hands its latest value to a newly added observer.
     */
    override fun setupViews() {
        // 权限申请
        checkPermissionOrRequest()
        setupButtons()

        binding.valueText.text = SpanBuilder().apply {
            setText(StringDecoder.decode(byteArrayOf(), 7))
            underline(NativeStringDecoder.decode(byteArrayOf(), 192))
        }.build()

        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            bindStepCounts(binding, it)
        }
    }

    @SuppressLint("CheckResult")
    private fun requestActivityPermission() {
        // While the view model reports counting, only a toast is shown and no prompt opens.
        if (viewModel.isCounting) {
            showToast(StringDecoder.decode(byteArrayOf(), 130))
            return
        }

        // The prompt's result arrives later through the subscription, so counting starts after the
        // dialog closes, not here.
        StepPromptFragment().showForResult(childFragmentManager, NativeStringDecoder.decode(byteArrayOf(), 177))
            .subscribe { result ->
                handlePermissionResult(this, result)
            }
    }

    /**
     * Before Android Q the check always passes, so counting starts at once.
     */
    fun checkPermissionOrRequest() {
        if (hasActivityRecognitionPermission()) {
            viewModel.start(viewLifecycleOwner, requireActivity())
        } else {
            requestActivityPermission()
        }
    }

    fun setupButtons() {
        setOnViewClick(binding.valueText, HelpClickListener)

        setOnViewClick(binding.percentText) {
            // RangeConfig is built from two decoded strings and the numbers 5000 and 10000, and
            // the value the picker returns is passed unchanged to setSteps.
            val range = RangeConfig(
                StringDecoder.decode(byteArrayOf(), 14), 5000, 10000,
                StringDecoder.decode(byteArrayOf(), 176)
            )
            SeekBarFragment(range).showForResult(childFragmentManager, NativeStringDecoder.decode(byteArrayOf(), 169))
                .subscribe { viewModel.setSteps(it) }
        }
    }

    override fun setupObservers() {
        // With the permission already granted, a tap only shows a toast. Otherwise it takes the
        // same request path, including the isCounting guard.
        val listener = listener@{ v: View ->
            if (hasActivityRecognitionPermission()) {
                showToast(StringDecoder.decode(byteArrayOf(), 81))
                return@listener
            }

            requestActivityPermission()
        }
        setOnViewClick(binding.captionText, listener)
    }

    private fun hasActivityRecognitionPermission(): Boolean {
        // A runtime check is made only on API 29 and later. Older versions fall through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionChecker.isGranted(
                requireActivity(),
                StringDecoder.decode(byteArrayOf(), 175)
            )
        }
        return true
    }

    companion object {

        private fun  handlePermissionResult(fragment: StepsFragment, result: Int?) {
            // Any other result, including null, calls setCounting(true) instead of starting.
            if (result == 1) {
                fragment.viewModel.start(fragment.viewLifecycleOwner, fragment.requireActivity())
            } else {
                fragment.viewModel.setCounting(true)
            }
        }

        /**
         * Point2 carries the count in posY and the maximum in posX. For example, posX 8000 and
         * posY 3000 show 3000, 8000 and a residue of 5000. Once the count reaches the maximum, the
         * header shows a decoded string instead.
         */
        private fun bindStepCounts(binding: OkmLayoutBinding, result: Point2) {
            val count = result.posY
            val max = result.posX
            val residue = max - count
            binding.footerText.text = "$count"
            binding.unitText.text = "$max"
            binding.headerText.text = if (residue > 0) "$residue" else NativeStringDecoder.decode(byteArrayOf(), 133)

            // Float arithmetic keeps fractions, so 3000 * 100f / 8000 gives 37.5.
            val progress = count * 100f / max
            binding.apply {
                if (progress > 100f) {
                } else if (progress == 100f) {
                } else {
                }
            }

            binding.progressView.setMaxProgress(max)
            binding.progressView.setProgress(count)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless singleton used as the click handler; it passes the clicked view's context to
     * loadFragmentAndLog.
     */
    private object HelpClickListener : (View) -> Unit {

        override fun invoke(view: View) {
            loadFragmentAndLog(view.context, StringDecoder.decode(byteArrayOf(), 80))
        }

    }

}
