/*
 * Exposes poll synchronization as a use case that takes no input and passes the repository's
 * string result straight to the caller's callback.
 */
package cat.bcn.tibidabo.synchronization.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.poll.data.repository.PollRepository

class SynchronizePolls(private val repository: PollRepository) : UseCase<Unit, String>() {

    override fun run(params: Unit, onResult: (Response<String>) -> Unit) {
        repository.synchronizePolls(onResult)
    }
}
