/*
 * POI categories, each carrying the string resource id of its display label.
 */
package cat.bcn.tibidabo.pois.domain.model

import cat.bcn.tibidabo.R

enum class Type(val nameRef: Int) {
    NONE(R.string.app_name),
    ATTRACTION(R.string.attractions),
    RESTAURANT(R.string.restaurants),
    SERVICE(R.string.services)
}
