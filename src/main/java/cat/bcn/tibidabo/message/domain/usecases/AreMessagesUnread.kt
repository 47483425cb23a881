/*
 * Asks the repository whether unread messages exist; it takes no input.
 */
package cat.bcn.tibidabo.message.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.message.data.repository.MessageRepository

class AreMessagesUnread(private val repository: MessageRepository) : UseCase<Unit, Unit>() {

    override fun run(params: Unit, onResult: (Response<Unit>) -> Unit) {
        // The callback goes straight to the repository, so the caller gets the repository's
        // Response as it is.
        repository.areUnreadMessages(onResult)
    }
}
