/*
 * Maps a remote help record onto a Help model by building an empty Help and then filling its title
 * and description for the entity's language.
 */
package cat.bcn.tibidabo.help.data.remote

import cat.bcn.tibidabo.base.data.remote.DataEntity
import cat.bcn.tibidabo.help.domain.model.Help

class HelpEntity (val id: String = "description"): DataEntity<Help>() {

    override fun getItemSelector(): String {
        return id
    }

    override fun buildItemFromEntity(): Help {
        return Help()
    }

    override fun setupItemFromEntity(item: Help?) {
        // With no language, nothing is written, and the item keeps whatever texts it already had.
        getLanguage()?.let {
            item?.title?.setValue(it, getTitle())
            item?.description?.setValue(it, getDescription())
        }
    }
}
