/*
 * Holds a fixed catalogue of four filter groups, each a FilterItem with a numeric id, title and
 * icon resources and a list of child FilterItems. The loaders return either the whole list or
 * slices of it picked by index. Every call hands out the same FilterItem instances, so a selection
 * made through one adapter is seen by every other caller until it is reset.
 */
package cat.bcn.tibidabo.pois.presentation.components

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.filter.domain.model.FilterItem

object FilterProvider {

    /**
     * Filters are separated by group and by sub items that are considering the minimum level
     * filter like a parent to expand its content.
     */
    private val filters: List<FilterItem> = listOf(
        FilterItem(
            id = 1,
            titleRes = R.string.attractions,
            iconRes = R.drawable.ic_attractions_stroke,
            items = listOf(
                FilterItem(23, R.string.emblematic)
            )
        ),
        FilterItem(
            id = 2,
            titleRes = R.string.by_height,
            iconRes = R.drawable.ic_height_stroke,
            items = listOf(
                FilterItem(26, R.string.birds, R.drawable.ti_dummy),
                FilterItem(27, R.string.salamaders, R.drawable.bi_dummy),
                FilterItem(28, R.string.foxes, R.drawable.da_dummy),
                FilterItem(29, R.string.boars, R.drawable.bo_dummy)
            )
        ),
        FilterItem(
            id = 3,
            titleRes = R.string.restaurants,
            iconRes = R.drawable.ic_food_stroke,
            items = listOf(
                FilterItem(57, R.string.funny),
                FilterItem(82, R.string.bar),
                FilterItem(58, R.string.fast_food),
                FilterItem(59, R.string.food_trucks),
                FilterItem(60, R.string.tapa),
                FilterItem(61, R.string.celiac)
            )
        ),
        FilterItem(
            id = 4,
            titleRes = R.string.services,
            iconRes = R.drawable.ic_info_stroke,
            items = listOf(
                FilterItem(62, R.string.wc),
                FilterItem(63, R.string.for_children),
                FilterItem(68, R.string.customer),
                FilterItem(74, R.string.presents),
                FilterItem(77, R.string.others)
            )
        )
    )

    fun loadAllFilters(): List<FilterItem> = filters

    /**
     * Index 0 is the attractions group and index 1 is the by-height group. Reordering the list
     * above changes what each loader returns.
     */
    fun loadAttractionFilters(): List<FilterItem> = listOf(filters[0], filters[1])

    /**
     * Index 2 is the restaurants group.
     */
    fun loadRestaurantFilters(): List<FilterItem> = listOf(filters[2])

    /**
     * Index 3 is the services group.
     */
    fun loadServiceFilters(): List<FilterItem> = listOf(filters[3])
}
