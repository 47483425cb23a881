/*
 * Use case that takes no parameters and reads help from the repository's local source, passing the
 * response unchanged to the caller.
 */
package cat.bcn.tibidabo.help.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.help.data.repository.HelpRepository
import cat.bcn.tibidabo.help.domain.model.Help

class LoadHelp(private val repository: HelpRepository): UseCase<Unit, Help>() {

    override fun run(params: Unit, onResult: (Response<Help>) -> Unit) {
        this.repository.loadHelp(onResult)
    }
}
