/*
 * Takes no input and asks the repository to load messages. The callback is forwarded as is, so the
 * list the caller gets comes straight from the repository.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message

class LoadMessages(private val repository: MessageRepository) : UseCase<Unit, List<Message>>() {

    override fun run(params: Unit, onResult: (Response<List<Message>>) -> Unit) {
        return repository.loadMessages(onResult)
    }
}
