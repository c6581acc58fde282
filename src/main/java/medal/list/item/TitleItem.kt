package medal.list.item

/** A row of the medal list: its title. */
data class TitleItem(val title: String)
