/*
 * Registers a tab configuration with the router as a `TabConfig` service, supplying its type,
 * route, name and icons from fixed resources.
 */
package app.service.name

import app.network.util.AnalyticsClient as AppContextHolder
import app.core.base.tab.TabConfig
import com.didi.drouter.annotation.Service
import com.gallaren.treasure.R
import o0Oooo0.oO0oO.oO0OoOOO.oO0OoOOO.oO0OoOOO.oO0OoOOO

@Service(function = [TabConfig::class])
class AppNameService : TabConfig {

    /**
     * The fixed type value identifies this tab among other `TabConfig` services.
     */
    override fun getType() = 10086

    /**
     * The route string comes from the helper call on each access, not from a stored field.
     */
    override fun route() = oO0OoOOO.oO0OoOOO(byteArrayOf(), 196)

    override fun getName(): String = AppContextHolder.application.resources.getString(R.string.je)

    override fun subtitle() = ""

    override fun iconRes() = R.drawable.wym

    override fun selectedIconRes() = R.drawable.evg

    companion object {
        /**
         * Runs the helper once, when the class is first loaded.
         */
        init {
            oO0OoOOO.oO0OoOOO(byteArrayOf(), 206)
        }
    }
}
