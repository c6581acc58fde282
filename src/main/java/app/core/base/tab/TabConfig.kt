package app.core.base.tab

/** A tab of the main screen: its type, the route of its page, its name and icons. */
interface TabConfig {
    fun getType(): Int
    fun route(): String
    fun getName(): String
    fun subtitle(): String
    fun iconRes(): Int
    fun selectedIconRes(): Int
}
