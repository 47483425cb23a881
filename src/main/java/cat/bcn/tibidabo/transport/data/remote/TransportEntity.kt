/*
 * Turns one transport record read by Gson into a Transport. buildItemFromEntity fills the fields
 * that do not depend on language. setupItemFromEntity then writes the title, description, link
 * title and link into the item's Language values under the entity's language.
 */
package cat.bcn.tibidabo.transport.data.remote

import cat.bcn.tibidabo.base.data.remote.DataEntity
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.transport.domain.model.Transport
import com.google.gson.annotations.SerializedName

class TransportEntity(
    @SerializedName("id") val id: String = "",
    @SerializedName("transport_type") val type: String? = "",
    @SerializedName("link_title") val linkTitle: String? = "",
    @SerializedName("link_url") val link: String? = "",
    @SerializedName("order") val order: String? = ""
) : DataEntity<Transport>() {

    override fun getItemSelector(): String {
        return id
    }

    /**
     * An empty or null order becomes 0, so "" gives 0 and "3" gives 3.
     */
    override fun buildItemFromEntity(): Transport =
        Transport(
            id = id,
            image = getImages() ?: "",
            order = (if (order.isNullOrEmpty()) null else order)?.toInt() ?: 0,
            type = getTypeFromEntity()
        )

    override fun setupItemFromEntity(item: Transport?) {
        // Nothing is written when getLanguage returns null, and a null item is skipped.
        getLanguage()?.let { language ->
            item?.title?.setValue(language, getTitle())
            item?.description?.setValue(language, getDescription())
            item?.linkTitle?.setValue(language, linkTitle)
            // Links come with HTML-escaped ampersands
            item?.link?.setValue(language, link?.replace("&amp;", "&"))
        }
    }

    private fun getTypeFromEntity() =
        try {
            // A null type gives -1, and non-numeric text such as "x" is caught and also gives -1,
            // which matches Transport's default type.
            type?.toInt() ?: -1
        } catch (exception: Exception) {
            exception.printStackTrace()
            -1
        }
}
