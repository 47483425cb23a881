/*
 * Room entity for one transport row whose Language fields hold text per language. update copies a
 * newer Transport's values into this instance in place and keeps its id.
 */
package cat.bcn.tibidabo.transport.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.domain.model.Language

@Entity(tableName = "transport")
data class Transport(
    @PrimaryKey var id: String = "",
    var title: Language = Language(),
    var description: Language = Language(),
    var type: Int = -1,
    var linkTitle: Language = Language(),
    var link: Language = Language(),
    var image: String = "",
    var order: Int = 0
) {

    fun update(updated: Transport) {
        type = updated.type
        // Language fields call update on their existing instances instead of being reassigned,
        // while type, image and order are overwritten.
        title.update(updated.title)
        description.update(updated.description)
        linkTitle.update(updated.linkTitle)
        link.update(updated.link)
        image = updated.image
        order = updated.order
    }
}
