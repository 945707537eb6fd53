/*
 * Plain holders: a labelled item, and a titled group listing such items.
 */
package app.domain.item

class Item(val label: String)

class ItemGroup(val title: String, val items: List<Item>)
