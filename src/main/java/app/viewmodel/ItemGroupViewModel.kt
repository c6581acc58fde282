/*
 * Splits a flat item list into groups keyed by item type, keeping first-seen order, and publishes
 * them through LiveData. setItems replaces the list and regroups; addHeader stores one header per
 * type and recomputes every grouped item's checked flag. Headers added before setItems are applied
 * only on the next addHeader call.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model2.ListItem

class ItemGroupViewModel
{

    private val items: MutableList<ListItem> = ArrayList()
    val groups = ArrayList<Pair<Int, List<ListItem>>>()

    private val headers = HashMap<Int, HeaderItem>()

    val groupsData = MutableLiveData<List<Pair<Int, List<ListItem>>>>()



    fun addHeader(header: HeaderItem)
    {
        headers[header.type] = header
        updateLevels()
    }

    fun regroup()
    {
        groups.clear()
        val gs = LinkedHashMap<Int, MutableList<ListItem>>()
        for (item in items)
        {
            val g = gs.getOrPut(item.type) { ArrayList() }
            g.add(item)
        }

        for ((k, v) in gs)
        {
            groups.add(k to v)
        }

        groupsData.value = groups;
    }

    // An item is checked when its level does not exceed its group header's level
    fun updateLevels()
    {
        for ((k, list) in groups)
        {
            val h = headers[k]

            // A type with no header gets -1, so its items are checked only if their level is below
            // zero.
            val l = h?.level ?: -1
            for (item in list)
            {
                item.checked = l >= item.level
            }
        }
        groupsData.value = groups;
    }

    fun setItems(items: List<ListItem>)
    {
        this.items.clear()
        this.items.addAll(items)
        regroup()
    }


}
