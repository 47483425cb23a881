/*
 * Room entity for one accessibility item, keyed by id, with its localized texts held as Language
 * values and its Category columns embedded in the same row.
 */
package cat.bcn.tibidabo.accessibility.domain.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.domain.model.Language

@Entity(tableName = "accessibility")
data class Accessibility(@PrimaryKey var id: String = "",
                         var title: Language = Language(),
                         var description: Language = Language(),
                         @Embedded var category: Category = Category(),
                         var linkTitle: Language = Language(),
                         var link:String = "",
                         var image: String = "") {
    /**
     * Merges another item into this one in place: the Language and Category fields merge through
     * their own update, link and image are replaced, and id is kept.
     */
    fun update(updated: Accessibility) {
        with (this) {
            title.update(updated.title)
            description.update(updated.description)
            linkTitle.update(updated.linkTitle)
            category.update(updated.category)
            link = updated.link
            image = updated.image
        }
    }
}
