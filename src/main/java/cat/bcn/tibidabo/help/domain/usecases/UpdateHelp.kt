/*
 * Use case that refreshes help from the remote source and stores it locally. It reports either the
 * local save result or the remote error.
 */
package cat.bcn.tibidabo.help.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.help.data.repository.HelpRepository
import cat.bcn.tibidabo.help.domain.model.Help

class UpdateHelp(private val repository: HelpRepository): UseCase<Unit, Help>(){

    override fun run(params: Unit, onResult: (Response<Help>) -> Unit) {
        this.repository.updateHelp(onResult)
    }
}
