/*
 * Accepts POIs of any type whose level is among the selected ids.
 */
package cat.bcn.tibidabo.filter.domain.model

import cat.bcn.tibidabo.pois.domain.model.Poi

class LevelCriteria(private val filters: List<Int>) : Criteria<Poi> {

    override fun matches(item: Poi): Boolean = filters.contains(item.data.level)

}
