package app.feature.common.service.event

import com.alibaba.android.arouter.facade.template.IProvider

/** A routed service told of a page event (e.g. a page read to its end), with the page's URL. */
interface EventHandler : IProvider {
    fun handleEvent(url: String)
}
