/*
 * Takes no input and asks the repository to update the messages. The callback is forwarded as is,
 * so the list the caller gets comes straight from the repository.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message

class UpdateMessages(private val repository: MessageRepository) : UseCase<Unit, List<Message>>() {

    override fun run(params: Unit, onResult: (Response<List<Message>>) -> Unit) {
        return repository.updateMessages(onResult)
    }
}
