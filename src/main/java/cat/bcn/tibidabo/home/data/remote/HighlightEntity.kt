/*
 * Turns one Gson-read record of the highlights feed into a Highlight and fills in its per-language
 * texts. buildItemFromEntity creates the model from the raw string fields, parsing type, price,
 * wifi and coordinates with fallbacks instead of throwing. setupItemFromEntity then writes the
 * title, description and timetable for the entity's language into an existing item.
 */
package cat.bcn.tibidabo.home.data.remote

import cat.bcn.tibidabo.base.data.remote.DataEntity
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.home.domain.model.ItemType
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import com.google.gson.annotations.SerializedName
import java.util.Locale

class HighlightEntity (
        @SerializedName("id") val id: String = "",
        @SerializedName("latitude") val latitude: String? = "",
        @SerializedName("longitude") val longitude: String? = "",
        @SerializedName("type") val type: String? = "",
        @SerializedName("wifi") val wifi: String? = "",
        @SerializedName("price") val price: String? = "",
        @SerializedName("inactive") val inactive: String? = ""
) : DataEntity<Highlight>() {
    override fun getItemSelector(): String = id
    override fun buildItemFromEntity(): Highlight {
        return Highlight(
                id = id,
                data = Data(categories = getCategoriesFromEntity(), level = getLevelFromEntity(), images = getImagesFromEntity(), url = getUrlFromEntity(), thumbnail = getThumbnail() ?: ""),
                type = getTypeFromEntity(),
                wifi = wifi?.toLowerCase(Locale.ROOT) == "true",
                inactive = inactive == "true",
                coordinates = getCoordinatesFromEntity(),
                price = getPriceFromEntity()
        )
    }
    override fun setupItemFromEntity(item: Highlight?) {
        if (item != null) {
            // Texts are set only when getLanguage() is non-null; otherwise the item keeps its
            // existing values.
            getLanguage()?.let { language ->
                item.data.title.setValue(language, getTitle())
                item.data.description.setValue(language, getDescription())
                item.data.timetable.setValue(language, getTimetable())
            }
            // Coordinates are filled only while still EMPTY, so coordinates already on the item
            // are kept.
            if (item.coordinates == Coordinates.EMPTY) item.coordinates = getCoordinatesFromEntity()
        }
    }
    private fun getTypeFromEntity(): ItemType {
        return try {
            // "poi" is upper-cased to POI; a blank or unknown name such as "museum" falls back to
            // NONE.
            if (type.isNullOrEmpty()) ItemType.NONE else ItemType.valueOf(type.uppercase())
        } catch (e: Exception) { ItemType.NONE }
    }
    private fun getPriceFromEntity(): Int {
        return try {
            // A missing or non-numeric price such as "free" becomes -1.
            if (price.isNullOrEmpty()) -1 else price.toInt()
        } catch (e: Exception) {
            -1
        }
    }
    private fun getCoordinatesFromEntity(): Coordinates {
        return try {
            Coordinates(convertToDouble(latitude), convertToDouble(longitude))
        } catch (e: Exception) {
            Coordinates.EMPTY
        }
    }
    private fun convertToDouble(value: String?): Double {
        // A null or empty value gives 0.0, not EMPTY; only a malformed number such as "41,4"
        // throws, and the caller then returns Coordinates.EMPTY.
        return if (value.isNullOrEmpty()) 0.0 else value.trim().toDouble()
    }
}
