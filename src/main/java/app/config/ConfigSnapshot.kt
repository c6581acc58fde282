package app.config

import app.base.AppComponent

/** A service, found by route, whose config is read again when a sync runs. */
interface ConfigSnapshot {
    fun reload()

    /** Takes over the start-up component's handler. */
    fun attach(component: AppComponent)
}
