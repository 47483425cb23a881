/*
 * Gson-mapped record of one accessibility item from the remote service, turned into the Room model
 * in two steps: buildItemFromEntity creates the item, then setupItemFromEntity fills its
 * per-language texts.
 */
package cat.bcn.tibidabo.accessibility.data.remote

import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.data.remote.DataEntity

import com.google.gson.annotations.SerializedName

class AccessibilityEntity(
        @SerializedName("id")              val id: String = "",
        @SerializedName("category_title") val categoryTitle: String? = "",
        @SerializedName("category_id")    val categoryId: String? = "",
        @SerializedName("link_title")     val linkTitle: String? = "",
        @SerializedName("link_url")       val link: String? = ""
) : DataEntity<Accessibility>() {

    /**
     * A null link or category id becomes an empty string; images, title, description and language
     * are not declared here and so come from DataEntity.
     */
    override fun buildItemFromEntity(): Accessibility =
            Accessibility(id = id, category = Category(categoryId?:""), link = link?:"", image = images ?: "")

    /**
     * Does nothing when language or item is null; otherwise stores each text under that language
     * key, leaving other languages as they were.
     */
    override fun setupItemFromEntity(item: Accessibility?) {
        language?.let {
            item?.title?.setValue(it, this.title)
            item?.description?.setValue(it, this.description)
            item?.linkTitle?.setValue(it, this.linkTitle)
            item?.category?.categoryTitle?.setValue(it, this.categoryTitle)
        }
    }

    /**
     * Items are matched to entities by id.
     */
    override fun getItemSelector(): String = this.id

}
