/*
 * Computes a BMI value and category from two text fields when the label is tapped, and writes both
 * results into the title and hint views. setupViews dims two panel backgrounds and registers the
 * click handler. The handler parses the inputs, rounds them, rejects empty or zero values with a
 * toast, calls BmiCalculator and then hides the soft keyboard through hideKeyboard.
 */
package app.ui.calculator

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.binding.EditFormBinding
import app.core2.getApplication
import app.crypt.strings.StringDecoder
import app.data.repository.BmiCalculator
import app.fragment.ui.roundDecimal
import app.fragment.ui.setOnViewClick
import app.fragment.ui.showToast
import app.menu.MenuScreen
import app.text.util.trimTrailingDot
import app.ui.base.fragment.BaseBindingFragment
import com.gallaren.treasure.R

class CalculatorFragment : BaseBindingFragment<EditFormBinding, MenuScreen>(R.layout.xbh) {
    override fun setupViews() {
        // setAlpha takes 0 to 255, so 61 leaves the background at roughly 24% opacity.
        binding.container.background.setAlpha(61)
        binding.panel.background.setAlpha(61)
        binding.label.setOnViewClick{
            try {
                val weightStr = binding.input.text.toString()
                val heightStr = binding.description.text.toString()
                if (weightStr.isNotEmpty() && heightStr.isNotEmpty()) {
                    val heightNum = heightStr.trimTrailingDot().toDouble().roundDecimal(2)
                    val weightNum = weightStr.trimTrailingDot().toDouble().roundDecimal(2)
                    // The zero check runs on the rounded numbers, so calculateBmi never receives a
                    // height or weight of 0.0.
                    if (weightNum != 0.0 && heightNum != 0.0) {
                        val bmiResult = BmiCalculator.INSTANCE.calculateBmi(heightNum, weightNum)
                        binding.title.setText(bmiResult.toString())
                        binding.hint.setText(BmiCalculator.INSTANCE.bmiCategory(bmiResult).label())
                    } else  showToast(getString(R.string.lrk))
                } else {
                    showToast(getString(R.string.qea))
                }
                // 任意输入后隐藏键盘
                hideKeyboard()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uses the label's window token, so it only works while the binding's views are attached.
     */
    fun hideKeyboard() {
        // 获取输入法管理器
        val imm =
            getApplication().getSystemService(StringDecoder.decode(byteArrayOf(), 176)) as InputMethodManager
        // 隐藏键盘
        imm.hideSoftInputFromWindow(binding.label.windowToken, 0)
    }

    override fun createViewModel(): MenuScreen {
        return ViewModelProvider(this).get(MenuScreen::class.java)
    }
}
