package app.fragment.loader

import androidx.fragment.app.Fragment
import app.cache.monitor.environment.platform.AdConfig
import io.reactivex.rxjava3.functions.BiFunction

object FragmentRegistry {
    var fragmentFactory: BiFunction<Int, FragmentRequest, Fragment>? = null

    class FragmentRequest(val data: AdConfig, val isCached: Boolean, val isRetained: Boolean = false) {
        var isSelected: Boolean = false
    }
}
