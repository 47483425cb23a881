/*
 * Hands help loading to a LoadHelp use case built on the given repository, which passes its
 * response to the caller's callback.
 */
package cat.bcn.tibidabo.help.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.help.data.repository.HelpRepository
import cat.bcn.tibidabo.help.domain.model.Help
import cat.bcn.tibidabo.help.domain.usecases.LoadHelp

class HelpPresenter(private val repository: HelpRepository) {

    fun loadHelp(onResult: (Response<Help>) -> Unit = {}) {
        // A new LoadHelp is built on each call, and the default callback discards the result.
        LoadHelp(repository).execute(Unit, onResult)
    }
}
