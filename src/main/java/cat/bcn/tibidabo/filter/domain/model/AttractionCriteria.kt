/*
 * Matches attraction POIs against selected ids, split into a type group and a height group.
 */
package cat.bcn.tibidabo.filter.domain.model

import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type

class AttractionCriteria(private val filters: List<Int>) : Criteria<Poi> {

    private val types = listOf(23)

    private val heights = listOf(26, 27, 28, 29)

    override fun matches(item: Poi): Boolean {
        if (item.type != Type.ATTRACTION) return false

        // Example: filters [23, 27] give categories [23] and height [27], and with both non-empty
        // a POI needs category 23 and height 27, while filters [27] alone accept any POI listing
        // height 27.
        val categories = filters.filter { types.contains(it) }
        val height = filters.filter { heights.contains(it) }

        val poiCategories = item.data.categories.filter { categories.contains(it.toInt()) }
        val poiHeight = item.heights.filter { height.contains(it.toInt()) }

        // With both a type and a height selected the poi has to match both, otherwise either one
        return if (categories.isNotEmpty() && height.isNotEmpty()) {
            poiCategories.isNotEmpty() && poiHeight.isNotEmpty()
        } else {
            poiCategories.isNotEmpty() || poiHeight.isNotEmpty()
        }
    }

}
