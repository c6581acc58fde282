package app.counter

import android.content.Context
import androidx.fragment.app.Fragment
import app.settings3.Settings2
import app.ui.binding.layouts.LotterySettingsBinding
import com.alibaba.android.arouter.facade.template.IProvider

/** The auto-lottery state of the lucky wheel's settings block; [started] gives the app's one instance. */
class GoldDeviser private constructor() {
    var autoLottery = false

    override fun toString(): String = "GoldDeviser(autoLottery=$autoLottery)"

    companion object {
        private val instance = GoldDeviser()

        @Suppress("UNUSED_PARAMETER")
        fun started(context: Context): GoldDeviser? = instance
    }
}

/** The route service that opens a page of the settings block (pattern, records) for the auto-lottery state. */
interface GoldDeviserRoute : IProvider {
    fun resolve(owner: Fragment, deviser: GoldDeviser)
}

/** Shows the wheel's stored settings on the settings block: auto spin on or off. */
fun settingsUI(deviser: GoldDeviser, settings: LotterySettingsBinding, data: Settings2?) {
    deviser.autoLottery = data?.isEnabled == true
    settings.switchAutoLottery.isChecked = deviser.autoLottery
    settings.lotteryView.autoLottery = deviser.autoLottery
}

/** Takes the settings block's switch: auto spin turned on or off. */
@Suppress("UNUSED_PARAMETER")
fun bindGoldDeviserStatus(context: Context, deviser: GoldDeviser, settings: LotterySettingsBinding, checked: Boolean) {
    deviser.autoLottery = checked
    settings.lotteryView.autoLottery = checked
}
