/*
 * Changes the state of one message, named by its id, through the repository. The callback is
 * forwarded unchanged and carries no payload.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.MessageState

class UpdateMessageState(private val repository: MessageRepository) : UseCase<UpdateMessageState.Params, Unit>() {

    override fun run(params: Params, onResult: (Response<Unit>) -> Unit) {
        return repository.updateMessageState(params.id, params.state, onResult)
    }

    /**
     * Neither field has a default, so every caller must give both an id and a target state.
     */
    data class Params(val id: String, val state: MessageState)
}
