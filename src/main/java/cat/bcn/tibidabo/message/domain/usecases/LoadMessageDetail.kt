/*
 * Loads a single message through the repository, identified by id and carrying a title and message
 * text. The callback is forwarded unchanged, so the Response comes straight from the repository.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message

class LoadMessageDetail(private val repository: MessageRepository) : UseCase<LoadMessageDetail.Params, Message>() {

    override fun run(params: Params, onResult: (Response<Message>) -> Unit) {
        return repository.loadMessageDetail(params.id, params.title, params.message, onResult)
    }

    /**
     * All three fields default to empty strings, so a caller may set only the id.
     */
    data class Params(val id: String = "", val title: String = "", val message: String = "")
}
