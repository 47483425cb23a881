/*
 * Light home-screen form of a highlight: id, type, localized title and one image.
 */
package cat.bcn.tibidabo.home.domain.model

import cat.bcn.tibidabo.base.domain.model.Language

data class HomeHighlight (
        val id: String = "",
        val type: ItemType = ItemType.NONE,
        val title: Language = Language.EMPTY,
        val image: String = ""
)
