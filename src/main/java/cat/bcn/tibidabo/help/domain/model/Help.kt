/*
 * Room entity for the help table. Its title and description are each stored as a Language value
 * holding per-language texts.
 */
package cat.bcn.tibidabo.help.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.domain.model.Language

@Entity(tableName = "help")
data class Help(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var title: Language = Language(),
    var description: Language = Language(),
) {
    companion object {
        val EMPTY = Help()
    }
}
