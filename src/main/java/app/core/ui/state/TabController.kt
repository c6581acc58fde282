package app.core.ui.state

/** The shared tab state that SelectImageAction reports an item click to: it notes that a tab item was clicked. */
class TabController private constructor() {
    @Volatile
    private var clicked = false

    fun onTabClick() {
        clicked = true
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TabController() }
    }
}
