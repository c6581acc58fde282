package app.menu2

import app.base.AppContext
import com.gallaren.treasure.R

object MenuItemsProvider {
    fun getItems(): List<CountLabel> {
        val app = AppContext.application
        return mutableListOf(
            CountLabel(R.drawable.izd, app.getString(R.string.zb1)),
            CountLabel(R.drawable.lny,app.getString(R.string.huk)),
        )
    }
}
