/*
 * Single predicate over items, combined by Filter and built by PoiCriteriaFactory.
 */
package cat.bcn.tibidabo.filter.domain.model

interface Criteria<Item> {
    fun matches(item: Item): Boolean
}
