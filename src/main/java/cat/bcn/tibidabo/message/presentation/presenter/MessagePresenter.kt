/*
 * Runs message operations for the presentation layer. Each call builds a new use case around the
 * single injected repository and executes it with the caller's parameters and callback. No state
 * is kept between calls, and results arrive only through onResult, which defaults to a no-op so a
 * caller can ignore the outcome.
 */
package cat.bcn.tibidabo.message.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState
import cat.bcn.tibidabo.message.domain.usecases.DeleteMessage
import cat.bcn.tibidabo.message.domain.usecases.LoadMessageDetail
import cat.bcn.tibidabo.message.domain.usecases.LoadMessages
import cat.bcn.tibidabo.message.domain.usecases.SaveMessage
import cat.bcn.tibidabo.message.domain.usecases.UpdateMessageState

class MessagePresenter (private val repository: MessageRepository) {

    fun loadMessages(onResult: (Response<List<Message>>) -> Unit = {}) {
        val usecase = LoadMessages(repository)
        usecase.execute(Unit, onResult)
    }

    /**
     * Because title has a default but comes before description, a caller who leaves out title must
     * pass description by name.
     */
    fun loadMessageDetail(itemId: String, title: String = "", description: String, onResult: (Response<Message>) -> Unit = {}) {
        val usecase = LoadMessageDetail(repository)
        val params = LoadMessageDetail.Params(itemId, title, description)
        usecase.execute(params, onResult)
    }
    fun deleteMessage(message: Message, onResult: (Response<Message>) -> Unit = {}) {
        val usecase = DeleteMessage(repository)
        usecase.execute(message, onResult)
    }

    fun saveMessage(message: Message, onResult: (Response<Message>) -> Unit = {}) {
        val usecase = SaveMessage(repository)
        usecase.execute(message, onResult)
    }

    /**
     * The id and state are wrapped into UpdateMessageState.Params, and a successful result carries
     * only Unit.
     */
    fun updateMessageStatus(messageId: String, state: MessageState, onResult: (Response<Unit>) -> Unit = {}) {
        val usecase = UpdateMessageState(repository)
        usecase.execute(UpdateMessageState.Params(messageId, state), onResult)
    }
}
