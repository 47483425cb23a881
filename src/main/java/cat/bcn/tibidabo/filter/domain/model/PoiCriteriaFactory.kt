/*
 * Turns a flat list of selected ids into one criterion per group that has selections, for use with
 * Filter.
 */
package cat.bcn.tibidabo.filter.domain.model

import cat.bcn.tibidabo.pois.domain.model.Poi

class PoiCriteriaFactory {

    private val attractions = listOf(23, 26, 27, 28, 29)

    private val restaurants = listOf(82, 57, 58, 59, 60, 61)

    private val services = listOf(62, 63, 68, 73, 74, 77)

    private val levels = listOf(30, 31, 32, 33, 46, 45, -1)

    /**
     * The groups don't overlap, so each id lands in at most one criterion, and ids in no group are
     * dropped. Example: [23, 58, 99] yields AttractionCriteria([23]) and RestaurantCriteria([58]);
     * an empty input yields an empty list.
     */
    fun create(selectedCategories: List<Int>): List<Criteria<Poi>> {
        val criteria: MutableList<Criteria<Poi>> = mutableListOf()

        val selectedAttractions = selectedCategories.filter { attractions.contains(it) }
        val selectedRestaurants = selectedCategories.filter { restaurants.contains(it) }
        val selectedServices = selectedCategories.filter { services.contains(it) }
        val selectedLevels = selectedCategories.filter { levels.contains(it) }

        // Order of the returned list follows these checks.
        if (selectedAttractions.isNotEmpty()) {
            criteria.add(AttractionCriteria(selectedAttractions))
        }
        if (selectedRestaurants.isNotEmpty()) {
            criteria.add(RestaurantCriteria(selectedRestaurants))
        }
        if (selectedServices.isNotEmpty()) {
            criteria.add(ServiceCriteria(selectedServices))
        }
        if (selectedLevels.isNotEmpty()) {
            criteria.add(LevelCriteria(selectedLevels))
        }

        return criteria
    }

}
