/*
 * Accepts a point of interest only when its type is SERVICE and at least one of its category ids
 * is in the filter list.
 */
package cat.bcn.tibidabo.filter.domain.model

import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type

class ServiceCriteria(private val filters: List<Int>) : Criteria<Poi> {

    override fun matches(item: Poi): Boolean {
        if (item.type != Type.SERVICE) return false

        for (categorieId in item.data.categories) {
            if (filters.contains(categorieId)) return true
        }

        return false
    }
}
