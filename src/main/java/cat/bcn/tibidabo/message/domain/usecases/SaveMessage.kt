/*
 * Passes the given message to the repository to be saved. The callback is forwarded unchanged, so
 * the repository decides what Response<Message> comes back.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message

class SaveMessage(private val repository: MessageRepository) : UseCase<Message, Message>() {

    override fun run(params: Message, onResult: (Response<Message>) -> Unit) {
        repository.saveMessage(params, onResult)
    }
}
