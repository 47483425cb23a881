/*
 * Merges remote entities into domain items. Entities are grouped by getItemSelector, one item is
 * built from each group's first entity, and every entity in that group then fills the item through
 * setupItemFromEntity. With the default hooks, all entities share one group and no item results.
 */
package cat.bcn.tibidabo.base.data.remote

open class Entity<Item> {

    @Suppress("JoinDeclarationAndAssignment")
    companion object {

        fun <Item> fromEntitiesToItems(entities: List<Entity<Item>>): List<Item> {
            val items = mutableListOf<Item>()
            // Selectors "a", "b", "a" form two groups in first-seen order, and the "a" item is set
            // up by two entities.
            val groupedEntities = entities.groupBy {
                it.getItemSelector()
            }
            groupedEntities.forEach {
                buildItem(it.value)?.let { item ->
                    items.add(item)
                }
            }
            return items
        }

        private fun <Item> buildItem(entities: List<Entity<Item>>): Item? {
            if (entities.isEmpty()) return null
            val item = entities[0].buildItemFromEntity()
            entities.forEach { entity ->
                entity.setupItemFromEntity(item)
            }
            return item
        }
    }

    protected open fun buildItemFromEntity(): Item? = null

    protected open fun setupItemFromEntity(item: Item?) { }

    protected open fun getItemSelector(): String = ""
}
