/*
 * Declares the message operations a data source can offer, each answering through a callback with
 * a Response instead of a return value. Every default body replies at once with Response.Error
 * carrying one of the companion's texts. An implementation therefore overrides only the calls it
 * supports, and any call it leaves alone fails in a predictable way.
 */
package cat.bcn.tibidabo.message.data.datasources

import cat.bcn.tibidabo.base.data.datasources.ItemDataSource
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState
import cat.bcn.tibidabo.pois.domain.model.Poi

interface MessageDataSource : ItemDataSource<Poi> {

    fun loadMessages(onResult: (Response<List<Message>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_MESSAGES))
    }

    /**
     * The default ignores id, title and description and reports the loading error.
     */
    fun loadMessageDetail(id: String, title: String = "", description: String, onResult: (Response<Message>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_MESSAGES))
    }

    fun saveMessage(
        message: Message,
        onResult: (Response<Message>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_SAVING_MESSAGES))
    }

    fun saveMessages(
        messages: List<Message>,
        onResult: (Response<List<Message>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_SAVING_MESSAGES))
    }

    fun deleteMessage(
        message: Message,
        onResult: (Response<Message>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_DELETING_MESSAGES))
    }

    fun updateMessageState(id: String, state: MessageState, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_UPDATING_MESSAGES))
    }

    /**
     * No unread-specific constant exists, so this default reuses the loading error.
     */
    fun areMessagesUnread(onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_MESSAGES))
    }

    /**
     * Implementations that fall back to the super call report these same texts.
     */
    companion object {
        const val ERROR_LOADING_MESSAGES = "Unable to load messages from DataSource"
        const val ERROR_SAVING_MESSAGES = "Unable to save messages to DataSource"
        const val ERROR_DELETING_MESSAGES = "Unable to delete messages to DataSource"
        const val ERROR_UPDATING_MESSAGES = "Unable to update messages to DataSource"
    }
}
