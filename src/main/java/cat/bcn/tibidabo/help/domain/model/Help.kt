package cat.bcn.tibidabo.help.domain.model

import cat.bcn.tibidabo.base.domain.model.Language

data class Help(
    var id: Int? = null,
    var title: Language = Language(),
    var description: Language = Language(),
) {
    companion object {
        /**
         * Shared instance with a null id and default Language title and description.
         */
        val EMPTY = Help()
    }
}
