/*
 * Narrows a list in place; each call replaces the stored items and returns this for chaining.
 */
package cat.bcn.tibidabo.filter.domain.model

class Filter<Item>(private var unfilteredItems: List<Item>) {

    private fun filterByInclusive(criteria: Criteria<Item>): Filter<Item> {
        unfilteredItems = unfilteredItems.filter { criteria.matches(it) }
        return this
    }

    /**
     * Applies each criterion in turn, so items must match all; an empty list keeps everything.
     */
    fun filterByInclusive(criteria: List<Criteria<Item>>): Filter<Item> {
        criteria.forEach { item -> filterByInclusive(item) }
        return this
    }

    /**
     * Keeps items matching any criterion in original order; an empty list removes everything.
     */
    fun filterByExclusive(criteria: List<Criteria<Item>>): Filter<Item> {
        val items: MutableList<Item> = mutableListOf()
        unfilteredItems.forEach { item ->
            for (categoryFilter in criteria) {
                if (categoryFilter.matches(item)) {
                    items.add(item)
                    break
                }
            }
        }
        unfilteredItems = items
        return this
    }

    fun toList(): List<Item> = unfilteredItems

}
