/*
 * Accepts restaurant POIs having at least one category id among the selected ones.
 */
package cat.bcn.tibidabo.filter.domain.model

import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type

class RestaurantCriteria(private val filters: List<Int>) : Criteria<Poi> {

    override fun matches(item: Poi): Boolean {
        // Non-restaurant POIs fail at once, even if their categories match.
        if (item.type != Type.RESTAURANT) return false
        item.data.categories.forEach { category ->
            val categoryId = category.toInt()
            if (filters.contains(categoryId)) {
                return true
            }
        }
        return false
    }

}
