/*
 * Room-embeddable record of one POI's updated fields: the Data and Coordinates values are
 * flattened into the row's own columns via @Embedded, and every parameter has a default.
 */
package cat.bcn.tibidabo.pois.domain.model

import androidx.room.Embedded
import cat.bcn.tibidabo.base.domain.model.Data

data class PoiUpdate(
        var id: String = "",
        @Embedded var data: Data = Data.EMPTY,
        var type: Type = Type.NONE,
        @Embedded var coordinates: Coordinates = Coordinates.EMPTY,
        var inactive: Boolean = false,
        var wifi: Boolean = false,
        var price: Int = Poi.UNDEFINED,
        var heights: List<Int> = emptyList(),
        var highlighted: Boolean = false
)
