/*
 * Shows a dialog where a seek bar picks an integer inside a RangeConfig and returns it on confirm.
 * initViews attaches the listener, fills the min, middle, max, name and unit labels, and wires the
 * confirm button. Each progress change rescales into the range and updates progressValue and the
 * value label. Confirming dismisses the dialog with that value.
 */
package app.settings.range

import android.annotation.SuppressLint
import android.widget.SeekBar
import app.databinding.mapper.range.SeekLayoutBinding
import app.ui.base.fragment.BindingDialogFragment
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

class SeekBarFragment(val range: RangeConfig) : BindingDialogFragment<SeekLayoutBinding>(R.layout.jxt) {
    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1

    override fun onDestroyView() {
        super.onDestroyView()
    }
    var progressValue = range.min
    @SuppressLint("SetTextI18n")
    private fun bindSeekListener() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // For example, min 10, max 50 and progress 25 give 0.25 × 40 = 10, plus 10 = 20.
            // Fractions are cut off by toInt.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Map the 0-100 progress onto the range between min and max
                progressValue = (progress / 100f * (range.max - range.min)).toInt() + range.min
                binding.valueText.text = "$progressValue"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun initViews() {
        bindSeekListener()
        binding.minText.text = "${range.min}"
        // Integer division, so min 1 and max 4 show 2.
        binding.middleText.text = "${(range.max + range.min)/2}"
        binding.maxText.text = "${range.max}"
        binding.valueText.text = "$progressValue"
        binding.nameText.text = range.name
        binding.unitText.text = range.unit
        // If the seek bar never moves, the result is range.min.
        binding.confirmButton.setOnClickListener { dismissWithResult(progressValue) }
    }

    companion object {
        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 59)
        }
    }
}
