/*
 * Holds the fields Gson fills from a remote item and parses them into typed values for subclasses
 * that build domain objects. Every field defaults to an empty string. The protected helpers turn
 * those strings into a level, category ids, an image list, a highlight flag and a url, and each
 * helper falls back to a default instead of throwing.
 */
package cat.bcn.tibidabo.base.data.remote

import com.google.gson.annotations.SerializedName

abstract class DataEntity<Item> : Entity<Item>() {

    @SerializedName("title")
    @JvmField val title: String = ""

    @SerializedName("description")
    @JvmField val description: String = ""

    @SerializedName("timetable")
    @JvmField val timetable: String = ""

    @SerializedName("field_level")
    val level: String = ""

    @SerializedName("thumbnail")
    @JvmField val thumbnail: String = ""

    /**
     * Accepts either payload key; getImagesFromEntity later splits the value into a list.
     */
    @SerializedName(value = "images", alternate = ["image"])
    @JvmField val images: String = ""

    @SerializedName("lang")
    @JvmField val language: String = ""

    @SerializedName("attraction_type")
    val attractionCategories: String = ""

    @SerializedName("categories")
    val restaurantsAndServicesCategories: String = ""

    @SerializedName("tipus")
    val activitiesCategories: String = ""

    @SerializedName("highlight")
    val highlighted: String = ""

    @SerializedName(value = "url", alternate = ["node"])
    val url: String = ""

    // Gson may leave these null, so the getters are nullable
    fun getTitle(): String? = title
    fun getDescription(): String? = description
    fun getTimetable(): String? = timetable
    fun getThumbnail(): String? = thumbnail
    fun getImages(): String? = images
    fun getLanguage(): String? = language

    /**
     * Empty or non-numeric level text yields 99, which is the default level.
     */
    protected fun getLevelFromEntity(): Int = try {
        if (level.isEmpty()) 99 else level.toInt()
    } catch (ex: Exception) {
        99
    }

    // Gson may assign null despite the declared type, so emptiness checks include null
    protected fun getCategoriesFromEntity(): List<Int> = try {
        // Only the first non-empty field is used, in the order attraction, restaurants and
        // services, activities; "3,7" gives [3, 7], while "3, 7" fails toInt on " 7" and yields an
        // empty list.
        if (!attractionCategories.isNullOrEmpty()) {
            "$attractionCategories".split(",").map { it.toInt() }
        } else if (!restaurantsAndServicesCategories.isNullOrEmpty()) {
            "$restaurantsAndServicesCategories".split(",").map { it.toInt() }
        } else if (!activitiesCategories.isNullOrEmpty()) {
            "$activitiesCategories".split(",").map { it.toInt() }
        } else null
    } catch (ex: java.lang.Exception) {
        emptyList()
    } ?: emptyList()

    /**
     * Empty text splits into one empty string, not an empty list; a null set by Gson fails in trim
     * and yields an empty list.
     */
    protected fun getImagesFromEntity(): List<String> =
        try { "${images.trim()}".split("\u002C") } catch (ex: Exception) { listOf() }

    /**
     * The comparison ignores case, so "True" counts; anything else, including null, is false.
     */
    protected fun getHighlightFromEntity(): Boolean =
        try { highlighted.isNotEmpty() && highlighted.lowercase() == "true" } catch (ex: Exception) { false }

    /**
     * A null url set by Gson throws inside isNotEmpty and is caught, so the caller always gets a
     * non-null string.
     */
    protected fun getUrlFromEntity(): String =
        try { if (url.isNotEmpty()) url else "" } catch (ex: Exception) { "" }

}
