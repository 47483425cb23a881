/*
 * Gson-mapped remote form of a poi, with every field kept as a string. DataEntity hooks turn it
 * into a Poi. buildItemFromEntity parses each field leniently, falling back to NONE, -1, an empty
 * list or EMPTY coordinates instead of throwing. setupItemFromEntity then writes title,
 * description and timetable for the current language into an existing item and refills its
 * coordinates when they are EMPTY.
 */
package cat.bcn.tibidabo.pois.data.remote

import cat.bcn.tibidabo.base.data.remote.DataEntity
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type
import com.google.gson.annotations.SerializedName

class PoiEntity(
    @SerializedName("id")        val id: String = "",
    @SerializedName("latitude")  val latitude: String? = "",
    @SerializedName("longitude") val longitude: String? = "",
    @SerializedName("type")      val type: String? = "",
    @SerializedName("height")    val heights: String? = "",
    @SerializedName("inactive")  val inactive: String? = "",
    @SerializedName("wifi")      val wifi: String? = "",
    @SerializedName("price")     val price: String? = ""
) : DataEntity<Poi>() {

    override fun getItemSelector(): String = id

    override fun buildItemFromEntity(): Poi =
        Poi(
            id = id,
            type = getTypeFromEntity(),
            data = Data(
                level = getLevelFromEntity(),
                categories = getCategoriesFromEntity(),
                thumbnail = getThumbnail().orEmpty(),
                images = getImagesFromEntity(),
                url = getUrlFromEntity()
            ),
            coordinates = getCoordinatesFromEntity(),
            inactive = inactive?.lowercase() == "true",
            wifi = wifi?.lowercase() == "true",
            price = getPriceFromEntity(),
            heights = getHeightsFromEntity(),
            highlighted = getHighlightFromEntity()
        )

    override fun setupItemFromEntity(item: Poi?) {
        // When getLanguage returns null, no localized text is written.
        getLanguage()?.let { language ->
            item?.data?.title?.setValue(language, getTitle())
            item?.data?.description?.setValue(language, getDescription())
            item?.data?.timetable?.setValue(language, getTimetable())
        }
        // A null item fails this comparison, so item is non-null inside the block.
        if (item?.coordinates == Coordinates.EMPTY) {
            item.coordinates = getCoordinatesFromEntity()
        }
    }

    /**
     * The type is matched by uppercasing it, so any letter case works; an unknown name makes
     * valueOf throw, which gives NONE.
     */
    private fun getTypeFromEntity(): Type = try {
        if (type.isNullOrEmpty()) Type.NONE
        else Type.valueOf(type.uppercase())
    } catch (e: Exception) {
        e.printStackTrace()
        Type.NONE
    }

    private fun getPriceFromEntity(): Int = try {
        // -1 marks a missing or non-integer price; "12.5", for example, fails toInt and also gives
        // -1.
        if (price.isNullOrEmpty()) -1
        else price.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    /**
     * An empty coordinate becomes 0.0, but one unparsable value makes the whole pair EMPTY.
     */
    private fun getCoordinatesFromEntity(): Coordinates = try {
        Coordinates(
            latitude = convertToDouble(latitude),
            longitude = convertToDouble(longitude)
        )
    } catch (e: Exception) {
        e.printStackTrace()
        Coordinates.EMPTY
    }

    /**
     * Surrounding whitespace is trimmed, so " 41.4 " parses as 41.4.
     */
    private fun convertToDouble(data: String?): Double = if (data.isNullOrEmpty()) 0.0 else data.trim().toDouble()

    /**
     * "100,120" gives [100, 120]; "100, 120" fails on " 120", and the whole list becomes empty.
     */
    private fun getHeightsFromEntity(): List<Int> = try {
        if (heights.isNullOrEmpty()) emptyList()
        else heights.split(",").map { it.toInt() }
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
