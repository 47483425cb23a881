/*
 * Category of accessibility items, embedded in each item's row, with a localized title and an icon
 * chosen by its id.
 */
package cat.bcn.tibidabo.accessibility.domain.model

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Language

data class Category (var categoryId: String = "",
                     var categoryTitle: Language = Language()) {

    /**
     * Only the title is merged; categoryId is kept.
     */
    fun update(updated: Category) {
        with (this) {
            categoryTitle.update(updated.categoryTitle)
        }
    }

    /**
     * Four fixed ids have their own icon; any other id, including an empty one, gets sample_photo.
     */
    fun getIconResource(): Int {
        return with (categoryId) {
            when (this) {
                "95" -> R.drawable.ic_plans
                "96" -> R.drawable.ic_accessibility_stroke
                "97" -> R.drawable.ic_access
                "98" -> R.drawable.ic_elevator
                else -> R.drawable.sample_photo
            }
        }
    }

    companion object {
        val EMPTY = Category()
    }

}
