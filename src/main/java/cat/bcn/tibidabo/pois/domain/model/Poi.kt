/*
 * Describes one point of interest as a Room entity in the pois table, with the embedded Data and
 * Coordinates fields flattened into its columns. The companion maps height codes to label and icon
 * resources. The instance methods map price, wifi, and the type plus data.level pair to resources.
 * update merges a fresh Poi into this one in place, while state holds live status outside the
 * database.
 */
package cat.bcn.tibidabo.pois.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.domain.model.Data.Companion.EMPTY as NO_DATA
import cat.bcn.tibidabo.pois.domain.model.PoiState.Companion.EMPTY as POI_STATE_EMPTY
import cat.bcn.tibidabo.pois.domain.model.Type.ATTRACTION
import cat.bcn.tibidabo.pois.domain.model.Type.NONE
import cat.bcn.tibidabo.pois.domain.model.Type.RESTAURANT
import cat.bcn.tibidabo.pois.domain.model.Type.SERVICE

@Entity(tableName = "pois")
data class Poi(@PrimaryKey var id: String = "", @Embedded var data: Data = NO_DATA, var type: Type = NONE,
               @Embedded var coordinates: Coordinates = Coordinates.EMPTY, var inactive: Boolean = false,
               var wifi: Boolean = false, var price: Int = UNDEFINED, var heights: List<Int> = listOf(),
               var highlighted: Boolean = false, var favourite: Boolean = false) {
    companion object {
        /**
         * Default price; no branch of getPriceTextResource matches -1, so an unset price shows
         * R.string.empty.
         */
        val UNDEFINED = -1
        /**
         * One shared instance built from defaults only: empty id, type NONE and coordinates
         * Coordinates.EMPTY.
         */
        val EMPTY = Poi()
        /**
         * Accepts null; null or any height outside 26 to 29 falls to else, so 27 gives
         * R.string.salamanders_range while 30 gives R.string.empty.
         */
        @StringRes
        fun getHeightTextResource(height: Int?) =
                when (height) {
                    26 -> R.string.birds_range
                    27 -> R.string.salamanders_range
                    28 -> R.string.foxes_range
                    29 -> R.string.boars_range

                    else -> R.string.empty
                }

        /**
         * Uses the same codes as getHeightTextResource, but null or an unmatched height yields
         * null instead of a fallback, so callers must handle a missing icon.
         */
        @DrawableRes
        fun getHeightIconResource(height: Int?): Int? =
                when (height) {
                    26 -> R.drawable.ti_dummy
                    27 -> R.drawable.bi_dummy
                    28 -> R.drawable.da_dummy
                    29 -> R.drawable.bo_dummy
                    else -> null
                }
    }

    /**
     * Only 92, 93 and 94 have labels; any other price, including UNDEFINED, gives R.string.empty.
     */
    @StringRes
    fun getPriceTextResource() =
            when (price) {
                92 -> R.string.economic
                93 -> R.string.moderate
                94 -> R.string.expensive

                else -> R.string.empty
            }

    @StringRes
    fun getWifiTextResource() =
            if (wifi) R.string.yes else R.string.no

    @Ignore
    var state: PoiState = POI_STATE_EMPTY

    /**
     * Copies every constructor field except id and favourite, so row identity and the favourite
     * flag survive, and state is left untouched; coordinates and heights take the other Poi's
     * references, not copies.
     */
    fun update(value: Poi) {
        type = value.type
        coordinates = value.coordinates
        inactive = value.inactive
        wifi = value.wifi
        price = value.price
        heights = value.heights
        highlighted = value.highlighted

        // Data is merged through its own update rather than reassigned, so this Poi keeps its own
        // Data object.
        data.update(value.data)
    }

    /**
     * Tests type and data.level in order; ATTRACTION, RESTAURANT and SERVICE each have pins for
     * levels 30, 31, 33, 46, 45 and 99, so RESTAURANT at 46 gives R.drawable.pin_restaurante_5,
     * while NONE or any other level falls through to R.drawable.ic_map_group.
     */
    @DrawableRes
    fun getMapIcon() =
            if (type == ATTRACTION && data.level == 30) R.drawable.pin_atraccion_6 else
                if (type == ATTRACTION && data.level == 31) R.drawable.pin_atraccion_2 else
                    if (type == ATTRACTION && data.level == 33) R.drawable.pin_atraccion_4 else
                        if (type == ATTRACTION && data.level == 46) R.drawable.pin_atraccion_5 else
                            if (type == ATTRACTION && data.level == 45) R.drawable.pin_atraccion_1 else
                                if (type == ATTRACTION && data.level == 99) R.drawable.pin_atraccion_exterior else

                                    if (type == RESTAURANT && data.level == 30) R.drawable.pin_restaurante_6 else
                                        if (type == RESTAURANT && data.level == 31) R.drawable.pin_restaurante_2 else
                                            if (type == RESTAURANT && data.level == 33) R.drawable.pin_restaurante_4 else
                                                if (type == RESTAURANT && data.level == 46) R.drawable.pin_restaurante_5 else
                                                    if (type == RESTAURANT && data.level == 45) R.drawable.pin_restaurante_1 else
                                                        if (type == RESTAURANT && data.level == 99) R.drawable.pin_restaurante_exterior else

                                                            if (type == SERVICE && data.level == 30) R.drawable.pin_servicio_6 else
                                                                if (type == SERVICE && data.level == 31) R.drawable.pin_servicio_2 else
                                                                    if (type == SERVICE && data.level == 33) R.drawable.pin_servicio_4 else
                                                                        if (type == SERVICE && data.level == 46) R.drawable.pin_servicio_5 else
                                                                            if (type == SERVICE && data.level == 45) R.drawable.pin_servicio_1 else
                                                                                if (type == SERVICE && data.level == 99) R.drawable.pin_servicio_exterior
                                                                                else R.drawable.ic_map_group
}
