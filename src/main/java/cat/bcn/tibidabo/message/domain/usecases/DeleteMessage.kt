/*
 * Sends the given message to the repository for deletion and passes the callback through, so the
 * repository alone decides what Response<Message> comes back.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message

class DeleteMessage(private val repository: MessageRepository) : UseCase<Message, Message>() {

    override fun run(params: Message, onResult: (Response<Message>) -> Unit) {
        // The return yields only Unit, and the outcome reaches the caller through onResult.
        return repository.deleteMessage(params, onResult)
    }
}
