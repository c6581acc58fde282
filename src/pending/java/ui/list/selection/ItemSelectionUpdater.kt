/*
 * Copies an item's selected flag onto the stored item that shares its id.
 */
package ui.list.selection

import data.model.ListItem
import data.store.SelectionStore

internal object ItemSelectionUpdater : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        val hit = SelectionStore.items.firstOrNull { it.id == item.id }
        hit?.selected = item.selected
        // Runs even when no id matches.
        SelectionStore.refresh()
    }
}
