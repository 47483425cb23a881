/*
 * Room entity stored in the FEATURED table and keyed by id; Data and Coordinates are embedded, so
 * their fields become columns of the same row. Price defaults to Poi.UNDEFINED.
 */
package cat.bcn.tibidabo.home.domain.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import cat.bcn.tibidabo.pois.domain.model.Poi

@Entity(tableName = "FEATURED")
data class Highlight (
        @PrimaryKey val id: String = "",
        @Embedded var data: Data = Data.EMPTY,
        val type: ItemType = ItemType.NONE,
        @Embedded var coordinates: Coordinates = Coordinates.EMPTY,
        var wifi: Boolean = false,
        var inactive: Boolean = false,
        var price: Int = Poi.UNDEFINED
){
    companion object {
        val EMPTY = Highlight()
    }
}
